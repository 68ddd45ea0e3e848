// Stand-in for zxing's obfuscated ResultMetadataType.
package e0

enum class n_2 { UPC_EAN_EXTENSION, ORIENTATION, ERROR_CORRECTION_LEVEL, BYTE_SEGMENTS }
