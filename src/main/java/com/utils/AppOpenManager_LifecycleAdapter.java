package com.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import lifecycle.MethodCallsLogger;

import java.util.Map;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean loggerHas = logger != null;

        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (loggerHas) {
                Integer clsVal = ((Map<String, Integer>) logger.mCalledMethods).get("onStart");
                int flags = clsVal != null ? clsVal.intValue() : 0;
                boolean methodCallsAdded = (flags & 1) != 0;
                ((Map<String, Integer>) logger.mCalledMethods).put("onStart", (flags | 1));

                if (!methodCallsAdded) {
                    owner.onStart();
                    return;
                } else return;
            }
            owner.onStart();
        } else return;
    }
}
