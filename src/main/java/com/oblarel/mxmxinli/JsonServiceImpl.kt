/*
 * Serializes with one shared Gson. object2Json writes any value as JSON, and both readers hand the
 * text and the target Class or Type straight to fromJson. init does nothing, so the service needs
 * no context.
 */
package com.oblarel.mxmxinli

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson
import java.lang.reflect.Type

/** ARouter's JSON for withObject and @Autowired objects. */
@Route(path = "/service/json")
class JsonServiceImpl : SerializationService {
    private val gson = Gson()

    override fun init(context: Context?) {
    }

    override fun object2Json(instance: Any?): String = gson.toJson(instance)

    override fun <T> json2Object(input: String?, clazz: Class<T>?): T = gson.fromJson(input, clazz)

    override fun <T> parseObject(input: String?, clazz: Type?): T = gson.fromJson(input, clazz)
}
