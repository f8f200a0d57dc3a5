/*
 * Combines API models with database entities into one list whose element type is left open.
 */
package app.injection4;

import java.util.List;

/**
 * Merger
 */
public interface Merger<Model, Entity> {
	List<?> merge(List<Model> apiModels, List<Entity> dbEntities);
}
