package com.dravano.platform.jsondata;

import java.util.HashMap;
import java.util.Map;

import app.route2.RouteAction;

/**
 * 路由表
 * Each path keeps its action and the lowest route type that reaches it: links on app hosts (1)
 * reach external actions only, app-scheme links (2) internal ones too, and page calls (3) all.
 */
public class RouteJson {
    public final Map<String, RouteAction> actions = new HashMap<>();
    public final Map<String, Integer> minTypes = new HashMap<>();

    public RouteJson addCallback(String path, RouteAction action) {
        return add(path, action, 3);
    }

    public RouteJson addInternal(String path, RouteAction action) {
        return add(path, action, 2);
    }

    public RouteJson addExternal(String path, RouteAction action) {
        return add(path, action, 1);
    }

    public RouteJson add(String path, RouteAction action, int minType) {
        actions.put(path, action);
        minTypes.put(path, minType);
        return this;
    }

    public RouteAction getAction(String path) {
        return actions.get(path);
    }

    public boolean hit(String path, int extra) {
        Integer minType = minTypes.get(path);
        return minType != null && extra >= minType;
    }
}
