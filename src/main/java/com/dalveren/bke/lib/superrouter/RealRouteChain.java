/*
 * Runs a routing request through a chain of router factories. Each proceed call gives this chain
 * to the next factory, which can then read the model and call proceed again.
 */
package com.dalveren.bke.lib.superrouter;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.utils.PriorityList;

/**
 * 责任链模式的路由链实现，依次交给各处理器处理路由请求
 */
public class RealRouteChain implements RouteChain {

    private static final String TAG = "f";

    private final PriorityList<com.dalveren.bke.lib.superrouter.api.RouterFactory> processors;
    private final SuperRouterModel model;

    public RealRouteChain(
            SuperRouterModel model,
            PriorityList<com.dalveren.bke.lib.superrouter.api.RouterFactory> processors
    ) {
        this.processors = processors;
        this.model = model;
    }

    /**
     * 执行责任链，取出下一个处理器并把本链交给它处理；没有处理器时返回空结果
     * @return 处理结果
     */
    @Override
    public NavigationState proceed() {
        // When no factories remain, the chain ends with a NavigationState holding null.
        if (processors.isEmpty()) {
            return new NavigationState(null);
        }
        // The factory's result becomes the result of this proceed call.
        return processors.pop().createRouter(this);
    }

    @Override
    public SuperRouterModel getModel() {
        return model;
    }

}
