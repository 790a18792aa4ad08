/*
 * Validates fromIndex and toIndex against a size; toIndex may equal size.
 */
package unnamed;

public abstract class RangeChecks
{
	public static void checkFromToIndex(int fromIndex, int toIndex, int size)
	{
		if(fromIndex < 0 || toIndex > size)
		{
			throw new IndexOutOfBoundsException(
					"fromIndex: " + fromIndex + ", toIndex: " + toIndex +
							", size: " + size);
		}

		// Equal bounds pass as an empty range; only a reversed range is rejected.
		if(fromIndex <= toIndex)
			return;

		ThrowUtils.throwIllegalArgument(Strings.join("fromIndex: ",
				fromIndex, " > toIndex: ", toIndex));
	}
}
