package app.assets

import app.model.Frame
import java.util.Comparator

// to compare the frame's paths for sorting
class PathComparator<T> : Comparator<T> {

 /**
  * Arguments are swapped, so paths sort descending. Any item that is not a Frame throws
  * ClassCastException.
  */
 override fun compare(o1: T, o2: T): Int = compareValues((o2 as Frame).path, (o1 as Frame).path)

}
