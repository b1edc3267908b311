/*
 * Holds one movie record: videoId, title, cast, an integer release, box and director. @Keep stops
 * code shrinking from renaming its fields.
 */
package com.pridaro.alluarjun.model

import androidx.annotation.Keep

@Keep
class MovieModel {

    var videoId: String = ""
    var title: String = ""
    var cast: String = ""
    var release: Int = 0
    var box: String = ""
    var director: String = ""

    constructor(videoId: String, title: String, cast: String, release: Int, box: String, director: String) {
        this.videoId = videoId
        this.title = title
        this.cast = cast
        this.release = release
        this.box = box
        this.director = director
    }

    /**
     * Gives reflective mappers a no-argument constructor, with every field empty or zero.
     */
    constructor() : this("", "","",0, "","")

}
