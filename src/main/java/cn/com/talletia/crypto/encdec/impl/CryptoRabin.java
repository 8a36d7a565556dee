/*
 * Implements Rabin encryption with long arithmetic. initKeys draws two 28-bit primes p and q, both
 * congruent to 3 mod 4, and returns n = p*q with the private pair "p_q". encrypt turns the text
 * into UTF-8 bytes, then Base64, cuts that into NN-character chunks and squares each character
 * code modulo n. The results are written as "_"-terminated numbers. decrypt cuts the ciphertext
 * after every NN separators and takes square roots modulo p and q with Cod_Mes. It joins the two
 * roots with Oj inverses through the Chinese remainder theorem, then decodes the Base64. The
 * working arrays have N slots, and a zero entry marks where the data ends.
 */
package cn.com.talletia.crypto.encdec.impl;

import java.security.SecureRandom;

import cn.com.talletia.crypto.codec.Base64;
import cn.com.talletia.crypto.encdec.ICrypto;

public class CryptoRabin implements ICrypto {
    public static final int INT_FIELD_SIZE = 4;
    public static int[] PrimeTable = {3, 5, 7, 11, 13, 17, 19, 23, 29, 31, 37,
            41, 43, 47, 53, 59, 61, 67, 71, 73, 79, 83, 89, 97};
    /**
     * Trial division uses only the first 24/4 = 6 table primes, 3 through 17.
     */
    public static int PrimeCount = PrimeTable.length / 4;
    /**
     * N is the capacity of every working array. NN is the chunk length in characters, and it stays
     * below N so each chunk array keeps at least one trailing zero as a terminator.
     */
    public static int N = 100;
    public static int NN = 99;
    /**
     * The separator ends each ciphertext number. String.split in decrypt also uses it as a regex,
     * where "_" is a literal.
     */
    public static String SPLIT_CHAR = "_";
    public static boolean debug_flag = false;

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void main(String[] args) {
    }

    /**
     * 初始化密钥n;p;q
     */
	@Override
	public String[] initKeys() {
		// Both primes lie in [2^27, 2^28), so n stays below 2^56 and fits in a long.
		CryptoRabin rabin = new CryptoRabin();
        // 随机产生P,Q
        long p = rabin.RandomPrime(28);
        long q = rabin.RandomPrime(28);
        // 计算n P Q的密钥模
        long n = p * q;

        String mods = String.valueOf(n);
        // The private key format "p_q" is what decrypt splits back into exactly two longs.
        String keys = String.valueOf(p + "_" + q);
		return new String[] { mods, keys};
	}
	/**
	 * 使用私钥p/q解密
	 */
	@Override
	public String decrypt(String encryptStr, String keys) {
		String plainStr = null;
        try {

            String[] params = keys.split(SPLIT_CHAR);

            // A key string that does not yield exactly two parts gives null. Any exception below
            // is printed and also leaves the result null.
            if (params == null || params.length != 2) {
                return null;
            }
            String rabinPlain = beginToDecrypt(encryptStr, Long.valueOf(params[0]), Long.valueOf(params[1]));


            if(debug_flag)
                System.out.println("Rabin decrypt plain=" + rabinPlain);

            // The Rabin layer recovers the Base64 text, which must be decoded before the original
            // UTF-8 bytes appear.
            byte[] data = Base64.decode(rabinPlain, 0);
            plainStr = new String(data,"UTF-8");

            if(debug_flag)
                System.out.println("Base64 decode plain=" + plainStr);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return plainStr;
	}
	/**
	 * 公钥加密
	 */
	@Override
	public String encrypt(String plainStr, String modStr) {
		String encryptStr = null;
        try {
            byte[] data = plainStr.getBytes("UTF-8");
            
            String base64srcStr = Base64.encodeToString(data, 0);

            if (debug_flag)
                System.out.println("srcStr base64 ="+ base64srcStr);

            // trim drops whitespace at either end of the Base64 text, so it is not encrypted as
            // characters.
            encryptStr = beginToEncrypt(base64srcStr.trim(),Long.valueOf(modStr));
        }catch (Exception e) {
            e.printStackTrace();
        }
        return encryptStr;
	}
	
	

    /**
     * @Function: CiMi
     * @Description: 求x的y次方
     * @Input: x, y
     * @Output: 结果
     * @Return: 结果
     * @Others: 算x^y
     */
    public long CiMi(long x, long y) {
        // Computes x^y by y repeated multiplications with no modulus. Callers must keep the result
        // within a long.
        long ret = 1;
        if (y == 0)
            return (ret);
        while (y != 0) {
            ret = ret * x;
            y--;
        }
        return (ret);
    }

    /**
     * @Function: Fecsy
     * @Description: 求模n的二次非剩余g(从3开始找第一个满足 g^((n-1)/2) != 1 的数)
     * @Input: n
     * @Output: g
     * @Return: g
     */
    public long Fecsy(long n) {
        // Uses Euler's criterion through Mod_squ. For a prime n, g^((n-1)/2) is 1 for residues, so
        // the loop stops at the first g >= 3 whose power is not 1.
        long g;
        long t;
        t = (n - 1) / 2;
        g = 3;
        while (Mod_squ(g, t, n) == 1)
            g++;
        return (g);
    }

    /**
     * @Function: Mod_equ
     * @Description: 求模n同余的数字m
     * @Input: a对n取模
     * @Output: m
     * @Return: m
     * @Others: 算a mod n(Mod_equ)
     */
    public long Mod_equ(long a, long n) {
        long m;
        // Java division truncates toward zero, so this equals a % n, and a negative a gives a
        // result <= 0.
        long thenumber = a / n;
        m = a - thenumber * n;
        return (m);
    }

    /**
     * @Function: MulMod
     * @Description: 模n下a乘以b
     * @Input: a, b, n
     * @Output: 结果
     * @Return: 结果(MulMod)
     */
    public long MulMod(long a, long b, long n) {
        return a * b % n;
    }

    /**
     * Extended Euclid gives the inverse of b modulo m. buffer1 holds the remainders, and buffer2
     * holds the coefficient of b for each remainder. When buffer1[w] reaches 0, buffer2[w-1]
     * belongs to the gcd. Example: Oj(3,7) gives remainders 3,7,3,1,0 and coefficient -2, which is
     * moved into range as 5, and 3*5 = 15 ≡ 1 mod 7.
     */
    public long Oj(long b, long m) {
        long[] buffer1 = new long[N];
        long[] buffer2 = new long[N];
        long[] buffer3 = new long[N];
        long[] tmp = new long[N];
        int k = 0;

        for (int i = 0; i < N; i++) {
            buffer1[i] = 0;
            buffer2[i] = 0;
            buffer3[i] = 0;
            tmp[i] = 0;
        }
        buffer1[0] = b;
        buffer1[1] = m;
        buffer2[0] = 1;
        buffer2[1] = 0;
        buffer3[0] = 0;
        buffer3[1] = 1;
        int w = 2;
        // When b < m the first quotient is 0, so buffer1[2] = b and the sequence then runs as for
        // (m, b).
        if (buffer1[1] != 0) {
            tmp[1] = buffer1[0] / buffer1[1];

            buffer1[2] = buffer1[0] - tmp[1] * buffer1[1];
        }
        while (buffer1[w] != 0) {
            tmp[w] = buffer1[w - 1] / buffer1[w];
            buffer1[w + 1] = buffer1[w - 1] - tmp[w] * buffer1[w];
            buffer2[w] = buffer2[w - 2] - tmp[w - 1] * buffer2[w - 1];
            buffer3[w] = buffer3[w - 2] - tmp[w - 1] * buffer3[w - 1];
            w++;
        }

        b = buffer2[w - 1];
        // The raw coefficient can be negative, so multiples of m are added or subtracted until it
        // lies between 0 and m.
        while (b < 0) {
            k++;
            b = b + k * m;
        }
        while (b > m) {
            k++;
            b = b - k * m;
        }
        return (b);
    }

    /**
     * Right-to-left square-and-multiply. pa holds the bits of b from least significant up, and la
     * is the index of the top bit. ctemp[i] is the product of the powers of a chosen so far.
     * Example: PowerMod(3,5,7) has bits 1,0,1, giving ctemp 3, 3, then 3*4 = 12 ≡ 5, and 3^5 = 243
     * ≡ 5.
     */
    public long PowerMod(long a, long b, long n) {
        // square and multiply
        int[] pa = new int[N];

        long[] ctemp = new long[N / 2];
        int la = 0;
        for (la = 0; la < N; la++) {
            pa[la] = (int) (b % 2);
            b = b / 2;
            if (b == 0)
                break;
        }
        //initial
        ctemp[0] = 1l;
        int last = 0;
        for (int i = 0; i <= la; i++) {
            //first time
            if (i == 0) {
                if (pa[0] == 0) {
                    ctemp[0] = 1l;
                    a = a * a % n;
                }
                if (pa[0] == 1) {
                    ctemp[0] = a % n;
                    a = a * a % n;
                }
            }
            //following time
            else {
                if (pa[i] == 0) {
                    ctemp[i] = ctemp[i - 1];
                    a = a * a % n;
                }
                if (pa[i] == 1) {
                    ctemp[i] = ctemp[i - 1] * a;
                    ctemp[i] = ctemp[i] % n;
                    a = a * a % n;
                }
            }
            last = i;
        }
        a = ctemp[last];
        return a;
    }

    /**
     * Keeps drawing until the value modulo x is congruent to 3 mod 4, so it returns a number in
     * [0, x) of that form. x must be at least 4.
     */
    public long Produce_Random(long x) {
        int sg = 2147483647;
        long ran = (long) (RANDOM.nextDouble() * sg);
        ran = ran % x;
        while (ran % 4 != 3) {
            ran = (long) (RANDOM.nextDouble() * sg);
            ran = ran % x;
        }
        return ran;
    }

    //this is used to judge wether n is a prime,
    //the fuction is Miller_Rabin.

    public boolean Judge_Prime(long n) {
        long m, a, y, n_1;
        int s, j;
        n_1 = n - 1;
        s = 0;
        m = n_1;
        while (m % 2 == 0) {
            m = m / 2;
            ++s;
        }
        // The base comes from [2, n-1), because Produce_Random(n-3) gives 0 to n-4.
        a = Produce_Random(n - 3) + 2;
        y = PowerMod(a, m, n);
        if (y == 1)
            return true;
        j = 1;
        // Writing n-1 = 2^s*m, the test passes if y reaches n-1 within s-1 squarings. If all
        // squarings are used first, n is reported composite.
        while (y != n_1) {
            if (j == s)
                return false;
            y = PowerMod(y, 2, n);
            ++j;
        }
        return true;
    }

    /**
     * A candidate divisible by one of the first PrimeCount table primes is rejected before the
     * random rounds. Each of the `times` rounds must pass.
     */
    public boolean RabinMiller(long n, int times) {
        for (int i = 0; i < PrimeCount; i++) {
            long vird = n % PrimeTable[i];
            if (vird == 0)
                return false;
        }
        for (int i = 0; i < times; i++) {
            if (!Judge_Prime(n))
                return false;
        }
        return true;
    }

    public long RandomPrime(int w) {
        // start = 2^(w-1) is a multiple of 4 when w >= 3, so each candidate lies in [2^(w-1), 2^w)
        // and stays congruent to 3 mod 4. Decryption needs that form.
        long rand, start = 1 << (w - 1);
        do {
            rand = Produce_Random(start) + start;
        } while (!RabinMiller(rand, 30));

        return rand;
    }

    /**
     * Sets x[i] = 1 for each set bit of a by removing the highest power of two and recursing on
     * the rest. Example: a = 5 sets x[2] and then x[0]. The array must start zeroed.
     */
    public void Mod_senum(long a, long[] x) {
        long num, vi;
        int i;

        i = 0;
        num = a / 2;
        vi = 1;
        while (num > 0) {
            ++i;
            num = num / 2;
            vi = 2 * vi;
        }
        a = a - vi;
        x[i] = 1;
        if (a != 0)
            Mod_senum(a, x);
    }

    /**
     * Computes b^c mod n from the bits of c. sy[i] is b^(2^i), and s[i] multiplies in the powers
     * for bits 0..i. Example: c = 5 gives l = 3 and bits 0 and 2, so s ends as b*b^4 = b^5. c must
     * be positive, because Mod_senum only stops when the remainder reaches zero.
     */
    public long Mod_squ(long b, long c, long n) {
        int i, l;

        long[] a = new long[N];
        long[] sy = new long[N];
        long[] s = new long[N];
        for (i = 0; i < N; i++) {
            a[i] = 0;
            sy[i] = 0;
            s[i] = 0;
        }
        l = (int) (c / 2);
        i = 0;
        while (l > 0) {
            l = l / 2;
            ++i;
        }
        l = i + 1;
        Mod_senum(c, a);
        if (a[0] == 1)
            s[0] = Mod_equ(b, n);
        else
            s[0] = 1;
        sy[1] = Mod_equ(b * b, n);
        i = 1;
        while (i <= l) {
            if (a[i] == 1)
                s[i] = Mod_equ(s[i - 1] * sy[i], n);
            else
                s[i] = s[i - 1];
            i++;
            sy[i] = Mod_equ(sy[i - 1] * sy[i - 1], n);
        }
        b = s[i - 1];
        return (b);
    }

    public long Cod_Mes(long a, long n) {
        long m, r, b;
        int k, l;

        long[] s = new long[N];
        for (int i = 0; i < N; i++) {
            s[i] = 0;
        }

        // Writes n-1 = 2^l*m with m odd. For primes congruent to 3 mod 4, as RandomPrime makes, l
        // is always 1.
        k = (int) n - 1;
        l = 0;
        while (Mod_equ(k, 2) == 0) {
            k = k / 2;
            ++l;
        }
        m = k;
        r = Fecsy(n);
        r = Mod_squ(r, m, n);
        b = Oj(a, n);
        k = (int) (m + 1) / 2;
        s[l - 1] = Mod_squ(a, k, n);
        // With l = 1 the root is a^((m+1)/2) = a^((n+1)/4) mod n. Example: n = 7 and a = 2 give
        // 2^2 = 4, and 4^2 = 16 ≡ 2.
        if (l == 1) {
            b = s[0];
            return (b);
        } else {
            k = l - 1;
            if (k >= 1) {
                b = s[k] * b;
                b = Mod_equ(s[k] * b, n);
                m = CiMi(2, k - 1);
                if (Mod_squ(b, m, n) == 1) {
                    k--;
                    s[k] = s[k + 1];
                } else if (Mod_squ(b, m, n) == (n - 1)) {
                    k--;
                    l -= 2;
                    b = CiMi(2, l - k);
                    b = Mod_squ(r, b, n);
                    b = Mod_equ(b, n);
                    s[k] = Mod_equ(s[k + 1] * b, n);
                }
            }
            b = s[0];
            return (b);
        }


    }

    /**
     * Copies each character code into buffer1. The array must be at least as long as the string,
     * and its unused slots stay zero to mark the end.
     */
    public void Mes_num(String m, long[] buffer1) {
        char[] temple = m.toCharArray();
        for (int i = 0; i < temple.length; i++) {
            buffer1[i] = (long) temple[i];
        }
    }

    /**
     * Narrows each value to a char. temp must be at least as long as s, and a zero value becomes
     * the '\0' that callers stop on.
     */
    public void Num_mes(long[] s, char[] temp) {
        for (int i = 0; i < s.length; i++) {
            temp[i] = (char) s[i];
        }

    }
    
    /** 
     * 加密
     * 分段对明文字符串进行加密
     * 加密方式：明文中以"NN"字节长度为一组进行分段
     */
    private String beginToEncrypt(String ss,long nkey) {
        int dataLength = ss.length();
        
        // One slot more than the number of full chunks. Example: 200 characters give chunks of 99,
        // 99 and 2, and 198 characters use two of three slots.
        int chunkNum = dataLength / NN + 1;
        String [] chunkStrings = new String[chunkNum];
        
        int i = 0;
        int secNum = 0;
        /** 计算所需段数 */
        while (dataLength>0) {
            if (dataLength < NN)
                chunkStrings[secNum] = ss.substring(secNum*NN, ss.length());
            else
                chunkStrings[secNum] = ss.substring(secNum*NN, (secNum+1)*NN);
            secNum ++;
            dataLength = dataLength - NN;
        }
                
        String yString = new String();
        for (i = 0; i < secNum; i++)
        {
            // Each character turns into one number plus a separator, so a full chunk ends in
            // exactly NN separators. beginToDecrypt splits on that count.
            String tempyStr = ranbinEncrypt(chunkStrings[i],nkey);
            yString = yString + tempyStr;
        }
        
        if(debug_flag)
            System.out.println("The Encrypt result:" + yString);
        return yString;
    }
    
    /** 
     * 单次加密 
     */
    public String ranbinEncrypt(String srcStr, long D) {
        long[] srcNum = new long[N];
        long[] desNum = new long[N];
        for (int i = 0; i <N; i++) {
            srcNum[i] = 0;
            desNum[i] = 0;
        }

        Mes_num(srcStr, srcNum);
        // The scan stops at the first zero slot. Because NN < N, a full chunk still leaves one.
        for (int i = 0; srcNum[i] != 0; i++) {
            desNum[i] = Mod_equ(srcNum[i] * srcNum[i], D);
        }

        String yString = new String();
        for (int i = 0; desNum[i] != 0; i++) {
            yString = yString + desNum[i] + SPLIT_CHAR;
        }

        if(debug_flag)
            System.out.println("ranbinEncrypt the code is:" + yString);
        return yString;
    }
    
    /** 
     * 解密
     * 每遇到NN个分隔符作为一段分别解密
     * 
     * 密文见加密函数的处理逻辑
     */
    private String beginToDecrypt(String ss, long p, long q){        
        int i = 0,j = 0;
        String plainStrTemp = "";
        String yString = new String();
        String [] chunkStr = new String[ss.length()];
        int ssLen = ss.length();
        int processedLen = 0;
        int SPLIT_CHAR_COUNT = 0;
        
        j = 0;
        /**Decrypt here*/
        for(i=0;i<ss.length();i++)
        {
            if(String.valueOf(ss.charAt(i)).equals(SPLIT_CHAR))
                SPLIT_CHAR_COUNT++;
            
            // At the NN-th separator, the chunk runs from processedLen up to this separator, which
            // is not included. The next chunk starts just after it.
            if (SPLIT_CHAR_COUNT == NN) 
            {
                chunkStr[j] = ss.substring(processedLen, i);
                plainStrTemp = rabinDecrypt(chunkStr[j],p,q);
                if(debug_flag)
                    System.out.println("The plainStrTemp:" + plainStrTemp);
                yString = yString + plainStrTemp;
                processedLen = i + 1;
                SPLIT_CHAR_COUNT = 0;
                j++;
            }
        }
        
        // A shorter last chunk gets no separator count of NN, so it is decrypted here. It keeps
        // its trailing separator.
        if(processedLen < ssLen){
            chunkStr[j] = ss.substring(processedLen, ssLen);
            plainStrTemp = rabinDecrypt(chunkStr[j],p,q);
            yString = yString + plainStrTemp;
        }
        if (debug_flag)
            System.out.println("The Decrypt result:" + yString);
        return yString;
    }

    public String rabinDecrypt(String ss ,long p,long q) {
        // vip1 is p's inverse mod q, and viq becomes q times q's inverse mod p. These are the CRT
        // weights that make the result ≡ s1 mod p and ≡ s2 mod q.
        long vip1 = Oj(p, q);
        long viq = Oj(q, p);
        viq = q * viq;
        long n = p * q;

        long s1, s2, s1n, s2n, s3, s5;

        long[] mid1 = new long[N];
        long[] result = new long[N];
        for (int i = 0; i < N; i++) {
            mid1[i] = 0;
            result[i] = 0;
        }


        long[] srcNum = new long[N];
        for (int i = 0; i <N; i++) {
            srcNum[i] = 0;
        }

        // The appended separator makes sure the last number is followed by one. js then records
        // where each number starts and ends, beginning at 0.
        ss = ss + SPLIT_CHAR;
        String s;
        int[] js = new int[N + 1];
        int i = 1;
        js[0] = 0;
        int j;
        j = 1;
        for (i = 1; i < ss.length(); i++) {
            s = String.valueOf(ss.charAt(i));
            if (s.equals(SPLIT_CHAR)) {
                js[j] = i;
                j++;
            }
        }

        i = 0;
        while (i < j - 1) {
            s = ss.substring(js[i], js[i + 1]);
            // Every number after the first starts with its leading separator, so it is removed
            // before parsing. A parse failure leaves that slot zero, which ends the root loop
            // below.
            s = s.replace(SPLIT_CHAR, "");
            try
            {
            	srcNum[i] = Integer.parseInt(s);
            }
            catch(Exception e)
            {
            	if(debug_flag)
            	    System.out.println("Integer.parseInt error!");
            }
            i++;
        }
        i = 0;
        while (srcNum[i] != 0) {
            //xp and xq
            s1 = Cod_Mes(srcNum[i], p);
            s2 = Cod_Mes(srcNum[i], q);
            // Of the two roots ±x modulo each prime, the one at most half the prime is kept.
            // Character codes are far below the primes, which exceed 2^27.
            if (s1 > (p / 2))
                s1 = p - s1;
            if (s2 > (q / 2))
                s2 = q - s2;
            s1n = Mod_equ(p * vip1 * s2, n);
            s2n = Mod_equ(s1 * viq, n);
            s3 = s1n + s2n;
            s5 = Mod_equ(s3, n);
            result[i] = s5;
            i++;
        }

        char[] desNum = new char[N];

        Num_mes(result, desNum);
        i = 0;
        String res = new String();
        // Reads the characters until the first '\0' left by an unused result slot.
        while (desNum[i] != '\0') {
            res = res + desNum[i];
            i++;
        }
        return res;
    }

    /**
     * Runs a full round trip in memory on a fixed string with fresh keys, without Base64 or
     * chunking. It prints only when debug_flag is set.
     */
    public void rabinTest() {
        // 随机产生P,Q
        long p = RandomPrime(28);
        long q = RandomPrime(28);
        // 计算n P Q的密钥模
        long n = p * q;
        if (debug_flag)
            System.out.println("p=" + p + " q=" + q + " n=" + n);

        long vip1 = Oj(p, q);
        long viq = Oj(q, p);

        long[] message = new long[N];
        long[] encode = new long[N];
        long[] mid1 = new long[N];
        long[] result = new long[N];
        long s1, s2, s3, s5;
        for (int i = 0; i < N; i++) {
            message[i] = 0;
            encode[i] = 0;
            mid1[i] = 0;
            result[i] = 0;
        }

        String src = "01234560 fsdfdfd dfsdf sdf " +
                "sdfsdfsfdsfs dfs df sdf sdf sf fsdfs fdfsodfhpohfpohaopdhpofhsdopfhsophfopsdhfophfpd";
        Mes_num(src, message);
        for (int i = 0; message[i] != 0; i++) {
            encode[i] = Mod_equ(message[i] * message[i], n);
        }
        String s;
        s = new String();
        for (int i = 0; encode[i] != 0; i++) {
            s = s + encode[i] + SPLIT_CHAR;
        }

        if (debug_flag)
            System.out.println("the encryptStr code is:" + s);

        for (int i = 0; encode[i] != 0; i++) {
        	//xp and xq
        	s1 = Cod_Mes(encode[i], p);
        	s2 = Cod_Mes(encode[i], q);
        	if (s1 > (p / 2))
        		s1 = p - s1;
        	if (s2 > (q / 2))
        		s2 = q - s2;
        	// Gives the same CRT combination as rabinDecrypt, with the weight p*vip1 on the q-root
        	// and q*viq on the p-root.
        	s2 = Mod_equ(s2 *(p * vip1), n);
        	s1 = Mod_equ(s1 * (q * viq), n);
        	s3 = s1 + s2;
        	s5 = Mod_equ(s3, n);
        	result[i] = s5;
        }

        char[] temp = new char[N];

        Num_mes(result, temp);
        int i = 0;
        String m = new String();
        while (temp[i] != '\0') {
            m = m + temp[i];
            i++;
        }
        if(debug_flag)
            System.out.println("the message should be::" + m);
    }
}
