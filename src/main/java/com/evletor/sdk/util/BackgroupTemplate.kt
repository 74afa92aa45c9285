/*
 * Turns a template JSON into an array of layers with positions. It keeps the "slots" named
 * background, person, and foreground1 to foreground4, and reads each one's x, y, width and height
 * from skins.default. Each known name has a fixed index, so the result is ordered background,
 * person, then foregrounds, whatever the slot order in the JSON.
 */
package com.evletor.sdk.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evletor.sdk.entity.TemplateEntity
import com.evletor.sdk.entity.TemplateSlots

class BackgroupTemplate {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun parse(json: String): Array<TemplateEntity> {
            val jsonObject = JSON.parseObject(json)
            val entitys = mutableListOf<TemplateSlots>()
            // Each element of the "slots" array becomes a TemplateSlots, and they are copied into
            // a mutable list.
            val arryTemplate = JSON.parseArray(jsonObject.getString("slots"), TemplateSlots::class.java)
            arryTemplate.mapTo(entitys) { it }
            // Size is the number of distinct slots named below (at most 6); other slots take no entry.
            // Any named slot whose index falls outside this size makes the assignment below throw.
            val templateArray: Array<TemplateEntity?> = arrayOfNulls(entitys.map { it.name }.filter { it in setOf("background", "person", "foreground1", "foreground2", "foreground3", "foreground4") }.distinct().size)
            val defaultSkin = jsonObject.getJSONObject("skins").getJSONObject("default")
            // If a name repeats in slots, the later entry overwrites the earlier one. Unknown
            // names are skipped.
            for (s in entitys) {
                when (s.name) {
                    "background" -> {
                        // The geometry sits two levels deep, at skins.default.<name>.<name>.
                        // fastjson's getIntValue returns 0 for a missing field.
                        val jsonTemp = defaultSkin.getJSONObject(s.name).getJSONObject(s.name)
                        templateArray[0] = TemplateEntity(s.fullname, 0, jsonTemp.getIntValue("x"), jsonTemp.getIntValue("y"), jsonTemp.getIntValue("width"), jsonTemp.getIntValue("height"))
                    }
                    "person" -> {
                        val jsonTemp = defaultSkin.getJSONObject(s.name).getJSONObject(s.name)
                        templateArray[1] = TemplateEntity(s.fullname, 1, jsonTemp.getIntValue("x"), jsonTemp.getIntValue("y"), jsonTemp.getIntValue("width"), jsonTemp.getIntValue("height"))
                    }
                    "foreground1" -> {
                        val jsonTemp = defaultSkin.getJSONObject(s.name).getJSONObject(s.name)
                        templateArray[2] = TemplateEntity(s.fullname, 2, jsonTemp.getIntValue("x"), jsonTemp.getIntValue("y"), jsonTemp.getIntValue("width"), jsonTemp.getIntValue("height"))
                    }
                    "foreground2" -> {
                        val jsonTemp = defaultSkin.getJSONObject(s.name).getJSONObject(s.name)
                        // The second argument is 0 for background, 1 for person and 2 for every
                        // foreground. All foregrounds share that value but keep separate indexes.
                        templateArray[3] = TemplateEntity(s.fullname, 2, jsonTemp.getIntValue("x"), jsonTemp.getIntValue("y"), jsonTemp.getIntValue("width"), jsonTemp.getIntValue("height"))
                    }
                    "foreground3" -> {
                        val jsonTemp = defaultSkin.getJSONObject(s.name).getJSONObject(s.name)
                        templateArray[4] = TemplateEntity(s.fullname, 2, jsonTemp.getIntValue("x"), jsonTemp.getIntValue("y"), jsonTemp.getIntValue("width"), jsonTemp.getIntValue("height"))
                    }
                    "foreground4" -> {
                        val jsonTemp = defaultSkin.getJSONObject(s.name).getJSONObject(s.name)
                        templateArray[5] = TemplateEntity(s.fullname, 2, jsonTemp.getIntValue("x"), jsonTemp.getIntValue("y"), jsonTemp.getIntValue("width"), jsonTemp.getIntValue("height"))
                    }
                    else -> {

                    }
                }
            }
            // The unchecked cast holds because every index below the array size was filled above.
            return templateArray as Array<TemplateEntity>
        }
    }
}
