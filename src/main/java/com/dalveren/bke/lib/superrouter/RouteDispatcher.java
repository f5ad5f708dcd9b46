/*
 * Keeps one process-wide set of router factories ordered by priority. Each route call copies them
 * into a fresh chain and starts it. addProcessor registers a factory and returns the dispatcher so
 * calls can be chained.
 */
package com.dalveren.bke.lib.superrouter;

import com.dalveren.bke.lib.superrouter.api.RouterFactory;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.utils.PriorityList;

public class RouteDispatcher {

    private static final String TAG = "e";

    private final PriorityList<RouterFactory> processors = new PriorityList<>();

    public static RouteDispatcher getInstance(){
        return RouteDispatcher.InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        /**
         * Created eagerly when InstanceHolder is first loaded.
         */
        private static RouteDispatcher instance = new RouteDispatcher();

        private InstanceHolder() {
        }

        public static RouteDispatcher getInstance() {
            return instance;
        }
    }

    public NavigationState route(SuperRouterModel request) {
        // Copy the registered processors so each routing pass consumes its own list
        PriorityList<RouterFactory> tempProcessors= new PriorityList<>();
        for (RouterFactory cur : processors) {
            // The priority is looked up by position because iteration yields only the factory.
            int index= this.processors.indexOf(cur);
            tempProcessors.insertByPriority(cur,this.processors.getPriority(index));
        }
        RouteChain chain = new RealRouteChain(request,tempProcessors);
        // Returns whatever the first factory returns, or a state holding null when no factories
        // are registered.
        return chain.proceed();
    }

    public RouteDispatcher addProcessor(RouterFactory processor, int priority){
        this.processors.insertByPriority(processor, priority);
        return this;
    }

    private RouteDispatcher(){}
}
