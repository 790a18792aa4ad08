/*
 * Scans the first length slots of an array and reports the first null it finds, with its index,
 * through ThrowUtils.
 */
package unnamed;

public abstract class ArrayChecks {

    public static void checkElementsNotNull(Object[] arr, int length) {
        // A length of zero or less checks nothing, and a length beyond arr.length raises
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < length; i++) {
            if (arr[i] == null) {
                ThrowUtils
                        .throwNullPointer(Strings.concat(i, "at index "));
                        return;
            }
        }
    }
}
