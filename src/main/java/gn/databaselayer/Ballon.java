/*
 * Holds one balloon row: a display name, a pid, a price in points, a speed and an unlock flag kept
 * as an int. The five-argument constructor leaves id at 0 until setId is called, and the empty
 * constructor leaves every field at its default. The tests read price 15000 for the second balloon
 * and speed 10 for the third.
 */
package gn.databaselayer;

/* Ballon Object 
 	one row of the parachute table: name, parachute id, price, speed and lock state*/

public class Ballon {

	private int id;
	private String name;
	private int pid;
	private int price;
	private int speed;
	private int isParachuteUnlock; // 0 locked 1 unlocked

	public Ballon() {
	}

	public Ballon(String name, int pid, int price, int speed,
			int isParachuteUnlock) {
		this.name = name;
		this.pid = pid;
		this.price = price;
		this.speed = speed;
		this.isParachuteUnlock = isParachuteUnlock;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getIsParachuteUnlock() {
		return isParachuteUnlock;
	}

	public void setIsParachuteUnlock(int isParachuteUnlock) {
		this.isParachuteUnlock = isParachuteUnlock;
	}
}
