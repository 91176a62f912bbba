/*
 * Names two request kinds, each paired with its lowercase string value.
 */
package com.jalnolin.android.courier.model

enum class UjetPayloadRequestType   (val value:String){
    AUTHENTICATE("authenticate"),
    CUSTOM_DATA("custom_data");
}
