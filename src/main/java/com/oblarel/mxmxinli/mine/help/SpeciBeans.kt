/*
 * Experts as the server lists them: one item per expert, under responseData.
 */
package com.oblarel.mxmxinli.mine.help

class SpeciListBean {
    var responseData: List<SpeciItemBean>? = null
}

class SpeciItemBean {
    var id: Int? = null
    var name: String? = null
    var fields: List<String>? = null
    var tags: List<String>? = null
}
