/*
 * Wraps a string so that ordering, equality and hashing all ignore case; TtsManager2 wraps the
 * text it speaks in one before passing value on.
 */
package app.tts;

public class IgnoreCaseString
  implements Comparable
{
  public final String value;
  
  public IgnoreCaseString(String value)
  {
    this.value = value;
  }
  
  @Override
  public int compareTo(Object other)
  {
    IgnoreCaseString otherString = (IgnoreCaseString)other;
    return this.value.compareToIgnoreCase(otherString.value);
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (other == null) {
      return false;
    }
    if (!(other instanceof IgnoreCaseString)) {
      return false;
    }
    IgnoreCaseString otherString = (IgnoreCaseString)other;
    // Equal when compareToIgnoreCase gives 0; for example, "Hi" equals "HI".
    return this.value.compareToIgnoreCase(otherString.value) == 0;
  }
  
  @Override
  public int hashCode()
  {
    // Hashes the lower-cased value so that "Hi" and "HI" get the same hash code, keeping hashCode
    // consistent with equals.
    return this.value.toLowerCase().hashCode();
  }
  
  /**
   * The tag argument is ignored.
   */
  public IgnoreCaseString(String value, int tag)
  {
    this.value = value;
  }
}
