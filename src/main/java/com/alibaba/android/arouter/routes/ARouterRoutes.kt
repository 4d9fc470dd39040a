// The app's route tables in the form that arouter-compiler generates, written by hand; ARouter finds
// them by their names.
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.oblarel.mxmxinli.JsonServiceImpl
import com.oblarel.mxmxinli.mine.meditation.MeditationListActivity

/**
 * Root table: maps each group name to the class that fills that group. Each name here equals the
 * group given in that group's RouteMeta entries and the first segment of their paths.
 */
class `ARouter$$Root$$app` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
        routes["mine"] = `ARouter$$Group$$mine`::class.java
        routes["service"] = `ARouter$$Group$$service`::class.java
    }
}

class `ARouter$$Group$$mine` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // The path key and the path argument are the same text. null records no injected parameter
        // types, and -1 and Int.MIN_VALUE fill the priority and extra arguments of
        // RouteMeta.build.
        atlas["/mine/MeditationListActivity"] = RouteMeta.build(RouteType.ACTIVITY, MeditationListActivity::class.java,
            "/mine/MeditationListActivity", "mine", null, -1, Int.MIN_VALUE)
    }
}

class `ARouter$$Group$$service` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // JsonServiceImpl is registered under its path here, so it can also be reached by
        // "/service/json".
        atlas["/service/json"] = RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl::class.java,
            "/service/json", "service", null, -1, Int.MIN_VALUE)
    }
}

class `ARouter$$Providers$$app` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>) {
        // The provider table is keyed by the interface's full class name, so a lookup of
        // SerializationService by type resolves to JsonServiceImpl. Its path and group repeat the
        // service group's entry.
        providers["com.alibaba.android.arouter.facade.service.SerializationService"] = RouteMeta.build(RouteType.PROVIDER,
            JsonServiceImpl::class.java, "/service/json", "service", null, -1, Int.MIN_VALUE)
    }
}
