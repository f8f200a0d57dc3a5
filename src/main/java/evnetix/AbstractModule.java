/*
 * Abstract class that implements mk.c_2 and adds no members of its own.
 */
package evnetix;

public abstract class AbstractModule implements mk.c_2 {

}
