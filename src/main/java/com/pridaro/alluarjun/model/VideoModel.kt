/*
 * Pairs a videoId with a title, both defaulting to empty.
 */
package com.pridaro.alluarjun.model

class VideoModel {
    var videoId: String = ""
    var title: String = ""

    constructor(videoId: String, title: String) {
        this.videoId = videoId
        this.title = title
    }

    /**
     * The empty constructor lets reflection-based mappers create instances.
     */
    constructor() : this("", "")

}
