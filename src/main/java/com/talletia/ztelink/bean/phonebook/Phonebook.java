/*
 * Holds one phonebook entry as an id, a name and a number, with plain getters and setters and
 * value semantics: two entries are equal only when all three fields match, where a null name or
 * number matches only another null.
 */
package com.talletia.ztelink.bean.phonebook;

/**
 * 电话本
 */
public class Phonebook {

    public long id;
    public String name;
    public String number;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "Phonebook{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Phonebook phonebook = (Phonebook) o;

        if (id != phonebook.id) return false;
        if (name != null ? !name.equals(phonebook.name) : phonebook.name != null) return false;
        return number != null ? number.equals(phonebook.number) : phonebook.number == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves so the high half still
        // counts; e.g. id 5 gives 5, then name and number are mixed in with factor 31, a null
        // adding 0.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (number != null ? number.hashCode() : 0);
        return result;
    }
}
