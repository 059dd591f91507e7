/*
 * Checks how ConfigStruct's JSON adapter reads, refuses and writes configs. Each result is judged
 * only by which member properties come out non-null. The writing test builds its expected text
 * from the primary constructor's parameter order, so it follows any added or reordered section.
 */
package com.obrevan.hello

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okio.Buffer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

class ConfigStructJsonAdapterTest {
    /**
     * The factory supplies reflection-based adapters for Kotlin classes, such as the empty section
     * classes, that have no other adapter.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val adapter = moshi.adapter(ConfigStruct::class.java)

    /** The names of the sections that are not null. */
    private fun present(config: ConfigStruct?): Set<String> =
        ConfigStruct::class.memberProperties.filter { it.get(config!!) != null }.map { it.name }.toSet()

    @Test
    fun readsAConfig() {
        val config = adapter.fromJson("""
            {"base": {"name": "hello"}, "setting": {},
             "appBar": {"title": "Hello"}, "jpush": {"appKey": "k"}, "x5": null,
             "unknown": {"drawer": {}}, "drawer": {}, "drawer": null}
        """)
        // x5 is null as given, drawer is null as its last value, urlApp and the rest were never named,
        // and the unknown key with its nested "drawer" is skipped whole.
        assertEquals(setOf("base", "setting", "appBar", "jpush"), present(config))
    }

    @Test
    fun refusesAConfigWithoutARequiredSection() {
        // Each input maps to its exact message: a missing key is reported at the root path $, and
        // an explicit null at the key's own path.
        mapOf(
            """{"setting": {}}""" to "Required property 'base' missing at $",
            """{"base": {}}""" to "Required property 'setting' missing at $",
            """{"base": null, "setting": {}}""" to "Non-null value 'base' was null at $.base"
        ).forEach { (json, message) ->
            assertEquals(message, assertThrows(JsonDataException::class.java) { adapter.fromJson(json) }.message)
        }
    }

    @Test
    fun writesEverySectionInOrder() {
        // Base and Setting are passed by position. Every section not named keeps its default,
        // which the expected string requires to be written as null.
        val config = ConfigStruct(Base(), Setting(), appBar = AppBarPlugin(), x5 = X5Plugin(), urlApp = UrlAppPlugin())
        val set = setOf("base", "setting", "appBar", "x5", "urlApp")
        // serializeNulls keeps null sections as explicit keys, so the output names every
        // constructor parameter.
        val json = adapter.serializeNulls().toJson(config)
        val names = ConfigStruct::class.primaryConstructor!!.parameters.map { it.name!! }
        assertEquals(names.joinToString(",", "{", "}") { "\"$it\":" + if (it in set) "{}" else "null" }, json)
        // Reading the written text back must yield exactly the same non-null sections.
        assertEquals(set, present(adapter.fromJson(json)))
    }

    @Test
    fun refusesToWriteNull() {
        val error = assertThrows(NullPointerException::class.java) {
            // The adapter is built directly, with no nullSafe wrapper, so the null reaches its
            // toJson.
            ConfigStructJsonAdapter(moshi).toJson(JsonWriter.of(Buffer()), null)
        }
        assertEquals("value was null! Wrap in .nullSafe() to write nullable values.", error.message)
    }
}
