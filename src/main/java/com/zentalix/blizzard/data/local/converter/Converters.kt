/*
 * Room type converter that stores a List<String> column as a JSON array string with Gson and reads
 * it back; null maps to null both ways.
 */
package com.zentalix.blizzard.data.local.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    
    private val gson = Gson()

    @TypeConverter
    fun fromStringList(value: String?): List<String>? {
        if (value == null) return null
        
        // The anonymous TypeToken subclass carries the generic List<String> type, which Gson needs
        // because of type erasure.
        val listType = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toStringList(list: List<String>?): String? {
        if (list == null) return null
        return gson.toJson(list)
    }
}
