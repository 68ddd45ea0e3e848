// Stand-in for an obfuscated value type.
package i2

class b
