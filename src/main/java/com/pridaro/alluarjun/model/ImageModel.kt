/*
 * Holds one image value in img, defaulting to empty.
 */
package com.pridaro.alluarjun.model

class ImageModel {

    var img: String = ""

    constructor(img: String) {
        this.img = img
    }

    /**
     * Lets getValue(ImageModel::class.java) create instances without arguments.
     */
    constructor() : this("")
}
