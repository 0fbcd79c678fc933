//this class encodes registration numbers

public class StarCheck {

	/**
	 * Splits each character's code into decimal digits, two below 100 and three from 100 up. Each
	 * digit d becomes (d+3)*9-2, after a prefix of "0" for two digits or "3" for three, so 'A'
	 * (65) gives "0", "79", "70". Codes of 1000 or more make the first chunk ten or more.
	 */
	public static String encodeA(String star) {

		String method2 = "";
		int len=0,chunk1=0,chunk2=0,chunk3=0,chunk4;
		char temp;
		for(int i=0;i<star.length();i++){
			temp = star.charAt(i);
			if(temp>=100) {
				chunk1=temp/100;
				int tempCalc=temp%100;
				chunk2=tempCalc/10;
				chunk3=tempCalc%10;
				len=3;
			} else if(temp<100) {
				chunk1=temp/10;
				chunk2=temp%10;
				len=2;
			}
			chunk1=(chunk1+3)*9-2;
			chunk2=(chunk2+3)*9-2;
			if(len>2) chunk3=(chunk3+3)*9-2;

			len=(len-2)*3;
			method2 += Integer.toString(len)+Integer.toString(chunk1)+Integer.toString(chunk2);
			if(len>0) method2+=Integer.toString(chunk3);
		}
		return method2;
	}
	public static String encodeB(String star) {

		String method1 = "";
		int len=0,chunk1=0,chunk2=0,chunk3=0,chunk4;
		char temp;

		for(int i=0;i<star.length();i++){
			temp = star.charAt(i);
			if(temp>=100) {
				chunk1=temp/100;
				int tempCalc=temp%100;
				chunk2=tempCalc/10;
				chunk3=tempCalc%10;
				len=3;
			} else if(temp<100) {
				chunk1=temp/10;
				chunk2=temp%10;
				len=2;
			}

			// Each digit d becomes (d+7)*5-6, so 0 gives 29; 'A' (65) gives "4" then "59" and
			// "54".
			chunk1=(chunk1+7)*5-6;
			chunk2=(chunk2+7)*5-6;
			if(len>2) chunk3=(chunk3+7)*5-6;

			// The prefix is "4" for two digits and "8" for three, so 'd' (100) gives "8" followed
			// by "34", "29" and "29".
			len=(len-1)*4;
			method1 += Integer.toString(len)+Integer.toString(chunk1)+Integer.toString(chunk2);
			if(len>4) method1+=Integer.toString(chunk3);
		}
		return method1;
	}
	/**
	 * Expects the text as the first argument; encodeB is printed as method1 and encodeA as
	 * method2.
	 */
	public static void main(String[] args) {

		String star = args[0];
		String method = "";

		method = StarCheck.encodeB(star);
		//method1
		System.out.println("method1="+method);

		method = StarCheck.encodeA(star);

		//method2
		System.out.println("method2="+method);

	}
}
