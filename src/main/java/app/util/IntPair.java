/*
 * Immutable pair of ints with value equality, printed as "first(second)"; for example, new
 * IntPair(3, 4) prints "3(4)".
 */
package app.util;

public class IntPair {

  public final int first;
  public final int second;

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(this.first);
    stringBuilder.append('(');
    stringBuilder.append(this.second);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }

  public IntPair(int first, int second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean equals(Object object) {
    // A null argument fails instanceof and yields false.
    if (!(object instanceof IntPair)) {
      return false;
    }
    IntPair intPair = (IntPair) object;
    return this.first == intPair.first && this.second == intPair.second;
  }

  @Override
  public final int hashCode() {
    // XOR keeps equal pairs hashing alike, but (3, 4) and (4, 3) both give 7, and any (n, n) gives
    // 0.
    return this.first ^ this.second;
  }
}
