/*
 * Checks that Gson fills JsonBean's iswap, wapurl and aaburl properties from JSON keys of the same
 * names, with iswap read as the number 1.
 */
package com.obdatra.aa

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonBeanTest {
    @Test
    fun readsTheConfigKeys() {
        val bean = Gson().fromJson("""{"iswap":1,"wapurl":"https://wap.example","aaburl":"https://aab.example"}""",
            JsonBean::class.java)
        assertEquals(1, bean.iswap)
        assertEquals("https://wap.example", bean.wapurl)
        assertEquals("https://aab.example", bean.aaburl)
    }
}
