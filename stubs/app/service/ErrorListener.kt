// Stand-in for a Google Play services messaging internal (the callback an Rpc connection tells that
// its service went away); only that library runs the branch that calls it.
package app.service

interface ErrorListener {
    fun onError(message: String)
}
