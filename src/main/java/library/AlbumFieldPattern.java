/*
 * Album form: five labelled fields, the id first and the year fourth. readItem turns them into an
 * Album bound to the form's open connection, and a search reads every album through
 * Database.selectAlbums.
 */
package library;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

/**
 * Form of an album.
 */
public class AlbumFieldPattern extends FieldPattern {

    public AlbumFieldPattern() {
        this(false);
    }

    public AlbumFieldPattern(boolean adding) {
        super("Album", new String[] {"Id:", "Tytuł:", "Wykonawca:", "Rok:", "Kategoria:"}, adding);
    }

    @Override
    Item readItem(Connection conn, Statement stat) {
        // An empty id or year gives 0, and a non-number throws NumberFormatException to the OK
        // handler.
        Album album = new Album(number(0), text(1), text(2), number(3), text(4));
        album.conn = conn;
        album.stat = stat;
        return album;
    }

    @Override
    List<? extends Item> selectItems(Database database) {
        return database.selectAlbums();
    }
}
