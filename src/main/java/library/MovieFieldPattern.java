/*
 * Movie form: five labelled fields, the id first and the year fourth. readItem builds a Movie
 * bound to the form's open connection, and a search reads every movie through
 * Database.selectMovies.
 */
package library;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

/**
 * Form of a movie.
 */
public class MovieFieldPattern extends FieldPattern {

    public MovieFieldPattern() {
        this(false);
    }

    public MovieFieldPattern(boolean adding) {
        super("Film", new String[] {"Id:", "Tytuł:", "Reżyser:", "Rok:", "Kategoria:"}, adding);
    }

    @Override
    Item readItem(Connection conn, Statement stat) {
        // An empty id or year becomes 0; other non-numbers throw NumberFormatException, which the
        // OK handler reports.
        Movie movie = new Movie(number(0), text(1), text(2), number(3), text(4));
        movie.conn = conn;
        movie.stat = stat;
        return movie;
    }

    @Override
    List<? extends Item> selectItems(Database database) {
        return database.selectMovies();
    }
}
