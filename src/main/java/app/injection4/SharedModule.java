/*
 * Abstract base that implements ModelMapper and adds no members of its own.
 */
package app.injection4;

public abstract class SharedModule implements ModelMapper {
}
