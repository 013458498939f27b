/*
 * Answers whether a one-character string is allowed by checking it against a list of forbidden
 * strings held in the array.
 */
package galrora.presentation_layer.dialogs;

public class ForbiddenCharacter {

    String [] forbiddenCharacter = new String[0];

    public ForbiddenCharacter() {
    }
    public void addCharacter(char caracter) {

    }
    public boolean getCharAutorization(String car) {
        boolean stat=true;
        for (int i=0; i< forbiddenCharacter.length;i++)
        {
            // Does not stop at the first match; any equal entry turns the answer to false.
            if (forbiddenCharacter[i].equals(car)) stat = false;
        }
        return stat;
    }
}
