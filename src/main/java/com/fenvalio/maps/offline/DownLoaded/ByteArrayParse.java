/*
 * Reads little-endian numbers and fixed-width text fields from a byte array through one cursor,
 * m_ipos, which every getter moves forward by the bytes it consumes. Callers must therefore read
 * fields in the exact order they appear in the data. A read past the end of the array throws
 * ArrayIndexOutOfBoundsException.
 */
package com.fenvalio.maps.offline.DownLoaded;

import java.io.UnsupportedEncodingException;

public class ByteArrayParse{
	byte[] m_data;
	int m_ipos;
	public ByteArrayParse(byte[] arr)
	{
		m_data = arr;
		m_ipos = 0;
	}
	public short GetShort()
	{
		// The low byte comes first, so bytes 0x34, 0x12 give 0x1234. Sums above 32767 wrap to a
		// negative value on the cast to short.
		short data = (short) ((m_data[m_ipos] & 0xff) + (m_data[m_ipos+1] & 0xff) * 256);
		m_ipos = m_ipos + 2;
		return data;
	}
	public byte GetByte()
	{
		m_ipos++;
		return m_data[m_ipos-1];
	}
	/**
	 * Fills bytes from index 0 with the next iLen bytes and moves the cursor forward by iLen.
	 */
	public void GetByte(byte[] bytes,int iLen)
	{
		for(int i=0;i<iLen;i++)
		{
			bytes[i] = (byte) (m_data[m_ipos++]);
		}
	}
	public int Getint()
	{
		// Each byte is masked before shifting, which stops a high bit in a lower byte from
		// sign-extending over the upper bytes.
		int data = m_data[m_ipos++] & 0xff;
		data += (m_data[m_ipos++] & 0xff) << 8;
		data += (m_data[m_ipos++] & 0xff) << 16;
		data += (m_data[m_ipos++] & 0xff) << 24;
		return data;
	}
	public float GetFloat(){
		int accum = 0;
		int i = m_ipos;
		accum = accum | (m_data[i+3] & 0xff) << 24;
		accum = accum | (m_data[i+2] & 0xff) << 16;
		accum = accum | (m_data[i+1] & 0xff) << 8;
		accum = accum | (m_data[i] & 0xff);
		m_ipos = m_ipos + 4;
		return Float.intBitsToFloat(accum);
	}
	/**
	 * Decodes up to len bytes as GB2312 and stops at the first zero byte, but always moves the
	 * cursor by the full len so the following fixed-width fields stay aligned; returns null if the
	 * charset is unsupported.
	 */
	public String GetString(int len)
	{
		int ilen = GetStringLen(m_data,len);
		String str = null;
		try {
			str = new String(m_data,m_ipos,ilen,"gb2312");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		m_ipos+=len;
		return str;
	}
	
	/**
	 * Counts bytes from the cursor up to the first zero, capped at maxlen; for example "ab"
	 * followed by a zero with maxlen 8 gives 2.
	 */
	private int GetStringLen(byte[] buffe, int maxlen)
	{
		int ilen = 0;
		for(int i=0;i<m_data.length;i++)
		{
			if(m_data[m_ipos+i] == 0)
				return ilen;
			else
			{
				ilen++;
				if(ilen>=maxlen)
					return maxlen;
			}
		}
		return ilen;
	}
	/**
	 * len counts bytes, not characters, so len 256 reads 128 little-endian 16-bit chars and moves
	 * the cursor 256 bytes. Unfilled slots and trailing zero chars are at or below U+0020, so trim
	 * removes them.
	 */
	public String GetUnicodeString(int len)
	{
		char[] c = new char[len];
		for(int i=0,iPos = 0;i<len;i+=2)
		{
			c[iPos] = (char)GetShort();
			iPos++;
		}
		String name = String.copyValueOf(c).trim();
		return name;
	}
}
