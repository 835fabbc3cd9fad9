/*
 * Maps each media category to the MIME prefix matched against codec type names.
 */
package com.module.commonutil.hardware.codec

enum class CodecTypes(var typeName:String){
    Video("video"),
    Audio("audio"),
    Image("image")
}
