// Stand-in for Tika's TotalCounter.
package org.apache.tika.pipes.pipesiterator

class TotalCounter
