/*
 * Keeps one SQLite connection to a file database for the library's books, albums and movies,
 * creates their three tables on start-up, and turns table rows into Book, Album and Movie objects.
 * The constructor must run first, because it opens the connection and the shared Statement that
 * every later call uses until closeConnection. Only a failed open is passed back to the caller;
 * the other methods show a Swing dialog and return what they have.
 */
package library;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

public class Database {
    /**
     * Loaded only so the driver can register itself with DriverManager; if the class is missing,
     * the error is printed and getConnection is still attempted.
     */
    public static final String DRIVER = "org.sqlite.JDBC";
    /**
     * Relative file path, so the database file is looked up in the process's working directory.
     */
    public static final String DB_URL = "jdbc:sqlite:biblioteka.db";
    
    /**
     * Opened once in the constructor and shared by every method.
     */
    private Connection conn;
    /**
     * One Statement is reused for the CREATE TABLE calls and all three SELECTs; a new query on it
     * closes the ResultSet of the previous one, so each result must be fully read before the next
     * select.
     */
    private Statement stat;
    
    /**
     * Loads the SQLite driver, opens the file database and makes sure the tables exist. A failure
     * to open the database is printed and thrown to the caller.
     */
    public Database() throws SQLException {
        try {
            Class.forName(Database.DRIVER);
        } catch (ClassNotFoundException e) {
            System.err.println("Brak sterownika JDBC");
            e.printStackTrace();
        }
        try {
            conn = DriverManager.getConnection(Database.DB_URL);
            stat = conn.createStatement();
        } catch (SQLException e) {
            System.err.println("Problem z otwarciem polaczenia");
            e.printStackTrace();
            throw e;
        }
        
        // Its boolean result is ignored here, so a failed table creation shows a dialog but the
        // constructor still returns normally.
        this.createTables();
    }
    
    /**
     * Create all tables with structure used by the application. 
     * It uses auto increment for keys
     * @return true if successful
     */
    public boolean createTables()
    {
        // IF NOT EXISTS makes these statements harmless on every start: existing tables and their
        // rows are kept, and editing a column list here does not change a table that already
        // exists.
        String createBooks = "CREATE TABLE IF NOT EXISTS books (id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(255), author_name varchar(50), author_surname varchar(50), publishing varchar(50), year int, isbn varchar(12), category varchar(100))";
        String createAlbums = "CREATE TABLE IF NOT EXISTS albums (id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(255), musican varchar(50), author_surname varchar(50), year int, category varchar(100))";
        String createMovies = "CREATE TABLE IF NOT EXISTS movies (id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(255), director varchar(50), year int, category varchar(100))";
        try {
            // If one statement fails, the later ones are skipped and false is returned.
            stat.execute(createBooks);
            stat.execute(createAlbums);
            stat.execute(createMovies);

        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy tworzeniu tabel bazy danych.", "Error:", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        
        return true;
    }
    
    /**
     * Insert book to database given as parameter
     * @param book Object contains all necessary data
     */
    public void insertBookQ(Book book)
    {
        try {
            // No column list is given, so the seven placeholders must follow the createBooks
            // column order after id; NULL for id lets SQLite assign the next AUTOINCREMENT key.
            PreparedStatement prepStmt = conn.prepareStatement("INSERT INTO books VALUES (NULL, ?, ?, ?, ?, ?, ?, ?);");
            prepStmt.setString(1, book.getName());
            prepStmt.setString(2, book.getAuthorName());
            prepStmt.setString(3, book.getAuthorSurname());
            prepStmt.setString(4, book.getPublishing());
            prepStmt.setInt(5, book.getYear());
            prepStmt.setString(6, book.getISBN());
            prepStmt.setString(7, book.getCategory());
            // A failure shows a dialog and returns normally, so the caller cannot tell whether the
            // row was stored.
            prepStmt.execute();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy dodawaniu do bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    /**
     * Select all books from database
     * @return list of books 
     */
    public List<Book> selectBooks()
    {
        List<Book> books = new LinkedList<Book>();
        try {
            ResultSet result = stat.executeQuery("SELECT * FROM books");
            while(result.next()) {
                // read result
                int id = result.getInt("id");
                // getInt gives 0 for a NULL column, so a row stored without a year reads back as
                // year 0.
                int year = result.getInt("year");
                String name = result.getString("name");
                String authorName = result.getString("author_name");
                String authorSurname = result.getString("author_surname");
                String publishing = result.getString("publishing");
                String isbn = result.getString("isbn");
                String category = result.getString("category");

                // The Book constructor takes year and isbn before publishing, unlike the table's
                // column order, so arguments go by the constructor's signature, not by column
                // position.
                books.add(new Book(id, name, authorName, authorSurname, year, isbn, publishing, category));
            }

        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy odczycie z bazy.", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
        // After a read error the list holds the rows read before it, possibly none, and is never
        // null.
        return books;
    }
    
    public List<Album> selectAlbums()
    {
        List<Album> albums = new LinkedList<Album>();
        try {
            // Only id, year, name, musican and category are read; the table's author_surname
            // column is not used here.
            ResultSet result = stat.executeQuery("SELECT * FROM albums");
            while(result.next()) {
                // read result
                int id = result.getInt("id");
                int year = result.getInt("year");
                String name = result.getString("name");
                String musican = result.getString("musican");
                String category = result.getString("category");

                albums.add(new Album(id, name, musican, year, category));
            }

        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy odczycie z bazy.", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
        return albums;
    }
    
    public List<Movie> selectMovies()
    {
        List<Movie> movies = new LinkedList<Movie>();
        try {
            ResultSet result = stat.executeQuery("SELECT * FROM movies");
            while(result.next()) {
                // read result
                int id = result.getInt("id");
                int year = result.getInt("year");
                String name = result.getString("name");
                String director = result.getString("director");
                String category = result.getString("category");

                movies.add(new Movie(id, name, director, year, category));
            }

        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy odczycie z bazy.", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
        return movies;
    }
    
    /**
     * Closes connection to the database
     */
    public void closeConnection()
    {
        try {
            // After this, methods that use conn or stat get an SQLException and report it in their
            // own dialog.
            conn.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Problem z zamknięciem połączenia.", "Error:", JOptionPane.INFORMATION_MESSAGE);
            e.printStackTrace();
        }
    }
    
    
}
