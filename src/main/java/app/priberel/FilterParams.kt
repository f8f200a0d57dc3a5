package app.priberel

/**
 * One entry of the dashboard's filter list (State.items). The dashboard keeps the list empty and
 * reads no field of it.
 */
class FilterParams
