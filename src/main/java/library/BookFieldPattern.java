/*
 * Book form: eight labelled fields, the id first. readItem maps them onto Book's differently
 * ordered constructor, and a search reads every book through Database.selectBooks.
 */
package library;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

/**
 * Form of a book.
 */
public class BookFieldPattern extends FieldPattern {

    public BookFieldPattern() {
        this(false);
    }

    public BookFieldPattern(boolean adding) {
        super("Książka", new String[] {"Id:", "Tytuł:", "Imię autora:", "Nazwisko autora:", "Wydawnictwo:", "Rok:", "ISBN:", "Kategoria:"}, adding);
    }

    @Override
    Item readItem(Connection conn, Statement stat) {
        // Field 4 is the publisher, 5 the year and 6 the ISBN, so number(5), text(6) and text(4)
        // fill the constructor's year, isbn and publishing slots.
        Book book = new Book(number(0), text(1), text(2), text(3), number(5), text(6), text(4), text(7));
        book.conn = conn;
        book.stat = stat;
        return book;
    }

    @Override
    List<? extends Item> selectItems(Database database) {
        return database.selectBooks();
    }
}
