// Stand-in for React Native's com.facebook.hermes.reactexecutor.HermesExecutorFactory.
package com.facebook.hermes.reactexecutor;

import com.facebook.react.bridge.JavaScriptExecutorFactory;

/**
 * Names the Hermes engine. No engine runs here.
 */
public class HermesExecutorFactory implements JavaScriptExecutorFactory {
    @Override
    public String toString() {
        return "JSIExecutor+HermesRuntime";
    }
}
