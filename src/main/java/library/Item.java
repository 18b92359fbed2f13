package library;

    /**
     * Common fields of every catalogued item. The id is the row key assigned by the database and
     * is 0 until set.
     */
    public abstract class Item {
    
    
    private String name;
    private String category;
    private int year;
    private int id;
    
    /**
     * Each subclass persists itself in its own table.
     */
    public abstract void insertToDB();
    public abstract void delFromDB();
    public abstract void editInDB();

    /**
     * The id and every field, in the order of the item's form: numbers as Integer, texts as String.
     */
    public abstract Object[] getValues();
    
    public void setName(String n)
    {
        name=n;
    }
    
    public void setCategory(String c)
    {
        category=c;
    }
    
    public void setYear(int y)
    {
        year=y;
    }
    
    public void setId(int i)
    {
        id=i;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getCategory()
    {
        return category;
    }
    
    public int getYear()
    {
        return year;
    }
    
    public int getId()
    {
        return id;
    }
}
