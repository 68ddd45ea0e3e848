// Stand-in for the webview plugin's obfuscated message codec; the messenger stand-in carries objects.
package v1

class w_2
