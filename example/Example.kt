/*
 * Reads a ConfigStruct from the JSON file named by the first argument and prints it back, writing
 * absent sections as explicit nulls.
 */
package com.obrevan.hello.example

import com.obrevan.hello.ConfigStruct
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File

fun main(args: Array<String>) {
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val adapter = moshi.adapter(ConfigStruct::class.java).serializeNulls()
    val config = adapter.fromJson(File(args[0]).readText())
    println(adapter.toJson(config))
}
