/*
 * Holds a non-null set of updated keys, and its equality, hashing and text form depend only on
 * that set.
 */
package app.config;

import java.util.Set;

final class ConfigUpdateImpl extends ConfigUpdate {

  private final Set updatedKeys;

  ConfigUpdateImpl(Set updatedKeys) {
    // Null is rejected here, so equals, hashCode and toString never need a null check.
    if (updatedKeys == null) {
      throw new NullPointerException("Null updatedKeys");
    }
    this.updatedKeys = updatedKeys;
  }

  @Override
  public Set getUpdatedKeys() {
    return updatedKeys;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ConfigUpdate, not only this class, by comparing through getUpdatedKeys.
    if (o instanceof ConfigUpdate) {
      ConfigUpdate that = (ConfigUpdate) o;
      return (this.updatedKeys.equals(that.getUpdatedKeys()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the set's hash into a fixed seed: 1 is multiplied by 1000003, then XORed with
    // updatedKeys.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= this.updatedKeys.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ConfigUpdate{"
        + "updatedKeys=" + updatedKeys
        + "}";
  }
}
