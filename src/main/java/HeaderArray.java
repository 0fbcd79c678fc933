/*
 * Loads 500 lines from alphabet.dat into a 50 by 10 table, row by row, and getHeaderString returns
 * a random entry from a chosen row. Read failures only print a message. Lines not read stay null,
 * as do lines past the end of the file, since readLine returns null there.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;

public class HeaderArray implements Serializable{

    String[][] header;

    public HeaderArray(){
      header = new String[50][10];
      BufferedReader br = null;

      try{
      FileReader headerFile = new FileReader("alphabet.dat");
      br = new BufferedReader(headerFile);
      for(int i=0; i<50; i++)
        for(int j=0; j<10; j++)
          header[i][j] = br.readLine();
      }
      catch(IOException ioe){
        System.out.println("IOERROR reading alphabet file.");
      }
      catch(Exception e){
        System.out.println("ERROR reading alphabet file.");
      }
      finally{
        try{ if(br != null) br.close(); } catch(IOException ioe){}
      }
    }

    public String getHeaderString(int nums){
      String returnHeader = "";
      // Gives 0 to 9: Math.random()*100 truncates to 0..99, then % 10 is applied.
      int randomIndex = ((int)(Math.random()*100))%10;
      try{
        returnHeader = header[nums][randomIndex];
      }
      catch(ArrayIndexOutOfBoundsException aioobe){
        returnHeader = "aioobe";
      }
      return returnHeader;
    }

} // class HeaderArray
