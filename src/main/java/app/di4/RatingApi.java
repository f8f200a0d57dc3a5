package app.di4;

import cw.b_2;

public interface RatingApi {

    public b_2 delete(long id);
    public b_2 restore(long id);
    /**
     * The three float setters enforce no range on value here.
     */
    public b_2 setWeight(long id, float value);
    public b_2 setScore(long id, float value);
    public b_2 setProgress(long id, float value);
    public b_2 archive(long id);
    public b_2 unarchive(long id);
}
