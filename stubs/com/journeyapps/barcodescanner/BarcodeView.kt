// Stand-in for the barcode scanner library's BarcodeView: the scanner view with no camera.
package com.journeyapps.barcodescanner

import android.content.Context
import scanner.ScannerView

class BarcodeView(context: Context) : ScannerView(context)
