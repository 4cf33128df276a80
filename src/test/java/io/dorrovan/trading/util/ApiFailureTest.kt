/*
 * Checks how an error response becomes an ApiFailure. The test builds Retrofit error responses
 * with JSON or HTML bodies, passes each through apiFailure, and uses the expected results to show
 * which text is taken.
 */
package io.dorrovan.trading.util

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ApiFailureTest {
    private fun failure(code: Int, body: String) =
        Response.error<Unit>(code, body.toResponseBody("application/json".toMediaType())).apiFailure()

    @Test
    fun readsTheServersWordsOrFallsBackToTheStatus() {
        assertEquals(ApiFailure.Server("Invalid code"), failure(400, """{"detail":"Invalid code"}"""))
        // A detail list yields only its first msg, without the "Value error, " prefix. An empty
        // detail gives way to message, and a body that is not JSON leaves only the status.
        assertEquals(
            ApiFailure.Server("Password too short"),
            failure(422, """{"detail":[{"msg":"Value error, Password too short"},{"msg":"second"}]}"""),
        )
        assertEquals(ApiFailure.Server("Maintenance"), failure(503, """{"detail":"","message":"Maintenance"}"""))
        assertEquals(ApiFailure.Http(502), failure(502, "<html>Bad gateway</html>"))
        assertEquals("Request failed (502)", ApiFailure.Http(502).text(Strings()))
    }
}
