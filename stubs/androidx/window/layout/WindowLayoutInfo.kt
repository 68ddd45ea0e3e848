// Stand-in for androidx.window's WindowLayoutInfo: the window's display features.
package androidx.window.layout

class WindowLayoutInfo(val displayFeatures: List<Any>)
