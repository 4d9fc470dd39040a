package com.oblarel.mxmxinli.mine.meditation

class MeditationListBean {
    var responseData: List<MeditationItemBean>? = null
}

/** One meditation: its audio (voice), cover image, length in seconds and how often it repeats. */
class MeditationItemBean {
    var id: Int? = null
    var title: String? = null
    var voice: String? = null
    var cover: String? = null
    var duration: Int? = null
    var repeats: Int? = null
    var preferred: Boolean = false
    var isPlaying: Boolean = false
}

class DescriptionBean {
    var description: String? = null
}
