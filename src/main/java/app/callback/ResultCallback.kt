package app.callback

// Receives a loader's JSON answer.
fun interface ResultCallback {
    fun onResult(result: String)
}
