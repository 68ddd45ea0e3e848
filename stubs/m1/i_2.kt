// Stand-in for an obfuscated holder: it keeps the object it is handed.
package m1

class i_2(val b_3: Any?)
