package me.melroza.pvptracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Pvptracker extends JavaPlugin implements Listener{
	//Directories 
	public static String mdir = "plugins/PVPTracker"; //Main Directory
	public static String pdir = "plugins/PVPTracker/users"; //Users Directory
	//Properties (used for config files)
	public static Properties pp = new Properties(); //Player Properties
	public static Properties conp = new Properties(); //Config Properties
	public static Properties wp = new Properties(); //Worths Properties
	//Files (used for properties files)
	public static File pf; //Player file
	public static File kf; //Killer Player File
	public static File vf; //Victim Player File
	public static File rf; //Recipiant Player File
	
	
	//Config File
	public File cfg = new File(mdir+File.separator+"config.properties");
	//Worths File
	public File worths = new File(mdir+File.separator+"worths.properties");
	//All of the worth items!
	public String dsword, isword, ssword, wsword, darmkit, iarmkit, garmkit, larmkit;
	public int codsword, coisword, cossword, cowsword, codarmkit, colarmkit, coiarmkit, cogarmkit;
	//Titles of different player levels
	public String lvl1, lvl2, lvl3, lvl4, lvl5;
	public String plvl;
	//Static string "money" (holds the last player balance loaded from a file)
	public static String money;
	//Logger
	private Logger log = Logger.getLogger("minecraft");
	
	
	//When plugin turns on
	public void onEnable(){
		//Configuration Creation and loading //
		if(!cfg.exists()){ //If the config doesn't exist
			log.info("Creating default config file..."); //Log that it's creating the default config
			createConfig(); //Create the config
			log.info("Config file creation complete!"); //Log that it is completed
		}
		else{ //Else if the config file exists
			log.info("Loading configuration..."); //Log that it's loading config
			loadConfig(); //Load the config
			log.info("Loading complete!"); //Log that it is complete
		}
		loadConfig(); //Load the config to be used in the plugin
		
		//Worths file creation and loading //
		if(!worths.exists()){ //If the worths file doesn't exist
			log.info("Creating default worths file..."); //Log that it is creating the default worths
			createWorths(); //Create the worths
			log.info("Worths file creation complete!"); //Log that it is completed
		}
		else{ //Else if the worths file does exist
			log.info("Loading worths file..."); //Log that it is loading worths file
			loadWorths(); //Load worths file
			log.info("Loading complete!"); //Log that it is complete
		}
		loadWorths(); //Load worths to be used by plugin
		
		//Register the Events for this plugin //
		getServer().getPluginManager().registerEvents(this, this);//Register events for plugin
		
	}
	//When plugin turns off
	public void onDisable(){
		//Run when the plugin is disabled
	}
	
	//When a command is run
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(!(sender instanceof Player)){ //If the command isn't run by a player (console or command block)
			sender.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.RED + "Only players can use PVPTracker commands!");
			return true;
		}
		Player p = (Player)sender;
		//Command - /trackpvp
		 if (commandLabel.equalsIgnoreCase("trackpvp")) { //If the command is /trackpvp
			 if (args.length == 1 && (p.hasPermission("pvptracker.trackpvp")||p.isOp() ) ){ //If player has permission or is op... and the command has one argument (/trackpvp <player>)
				 String cp = args[0]; //Set the chosen player (cp) = first section of command
				 pf = new File(pdir+File.separator+cp+".properties"); //Set the chosen player to the requested properties file of the player
				 if(!pf.exists() || !pf.getParentFile().equals(new File(pdir))){ //If the player does not exist in the users folder
					 p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.GOLD + args[0] + ChatColor.WHITE + " hasn't comitted any homocide!"); //Then tell the sender there is no record
				 }
				 else{ //Else (if the player exists)
				 	try{ //Run:
				 		FileInputStream fin = new FileInputStream(pf); //Get the data from the chosen player
				 		pp.load(fin); //Load player property file
				 		fin.close(); //Close the input stream
				 		String pkills = pp.getProperty("kills").toString(); //Set pkills (player kills variable) equal to the kills listed in the players file
						int ikills = Integer.parseInt(pkills); //Make ikills (Integer kills) equal to the pkills integer value
						loadConfig(); //Load the config options
						if(ikills <= 5){ //If kills is less than or equal to 5
							plvl = lvl1; //Set the players title equal to level 1 (premade in config)
						}
						if(ikills >= 6 && ikills <= 10){ //If ikills is between 6 and 10
							plvl = lvl2; //Set the players title equal to level 2 (premade in config)
						}
						if(ikills >= 11 && ikills <= 15){ //If ikills is between 11 and 15
							plvl = lvl3; //Set the players title equal to level 3 (premade in config)
						}
						if(ikills >= 16 && ikills <= 20){ //If ikills is between 16 and 20
							plvl = lvl4; //Set the players title equal to level 4 (premade in config)
						}
						if(ikills >= 21){ //If ikills is greater than or equal to 21
							plvl = lvl5; //Set the players title equal to level 5 (premade in config)
						}
						p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.BLUE +"["+ plvl + "]" + ChatColor.GOLD + args[0] + ChatColor.WHITE+ " has killed " + ChatColor.RED + pkills +" players!"); //Output kill listed in players file and chosen player name
				 	}
					catch (IOException e) { //Catch Exceptions
						e.printStackTrace(); //Print exceptions
					}
				}
			}
		 	return true; //Return true
		}
		//Command - /TrackMe
		if (commandLabel.equalsIgnoreCase("TrackMe")) { //If the command is /TrackMe
			String pname = p.getName(); //Set pname to name of the player using the command
			pf = new File(pdir+File.separator+pname+".properties"); //Set the players data file to the new pname
			try{ //Run:
				FileInputStream fin = new FileInputStream(pf); //Set players data file to be readable
				pp.load(fin); //Load players properties file
				fin.close(); //Close the input stream
				String kills = pp.getProperty("kills").toString(); //Set kills string to the property in players file by the name of "kills"
				money = pp.getProperty("money").toString(); //Set money string to the property in players file by the name of "money"
				p.sendMessage(ChatColor.AQUA + "[PVPTracker] " +  ChatColor.WHITE + "You have killed " + ChatColor.RED +kills+ " players!"); //Output the players amount of kills to sender
			}
			catch(IOException e){ //Catch Exceptions
				e.printStackTrace(); //Print exceptions
			}
		}
		//Command - /pvptracker
		if (commandLabel.equalsIgnoreCase("pvptracker")){ //If the command is /pvptracker
			String pname = p.getName(); //Set pname to the players name
			pf = new File(pdir+File.separator+pname+".properties"); //Set player data file to readable player data by pname
			if(args.length == 0){ //If the command has no options (/pvptracker)
				//Then output commands
				p.sendMessage(ChatColor.AQUA + "[PVPTracker]");
				p.sendMessage(ChatColor.WHITE + "Help:");
				p.sendMessage(ChatColor.WHITE + "/pvptracker - Displays Help Page");
				p.sendMessage(ChatColor.WHITE + "/pvptracker buy - Displays items available to buy");
				p.sendMessage(ChatColor.WHITE + "/pvptracker help - Displays Help Page");
				p.sendMessage(ChatColor.WHITE + "/trackpvp <player name> - Displays kills and points attained by specified player");
				p.sendMessage(ChatColor.WHITE + "/trackme - Displays all pvp info about you");
				p.sendMessage(ChatColor.WHITE + "/pvptracker money - Displays your current balance");
				p.sendMessage(ChatColor.WHITE + "/pvptracker money pay <playername> <amount> - Pays player amount selected");
				p.sendMessage(ChatColor.WHITE + "/pvptracker money set <playername> <amount> - Sets a players money");
				p.sendMessage(ChatColor.WHITE + "/pvptracker money add <playername> <amount> - Adds amount specified to players account");		
			}
			if(args.length == 1){ //If the command has 1 option (example: /pvptracker buy : maybe /pvptracker help)
				if(args[0].equalsIgnoreCase("buy")){ //If the first option is "buy"
					//Then output buy page
					p.sendMessage(ChatColor.WHITE + "Diamond Sword - "+codsword+" money - /pvptracker buy diamondsword");
					p.sendMessage(ChatColor.WHITE + "Iron Sword - "+coisword+" money - /pvptracker buy ironsword");
					p.sendMessage(ChatColor.WHITE + "Stone Sword - "+cossword+" money - /pvptracker buy stonesword");
					p.sendMessage(ChatColor.WHITE + "Wood Sword - "+cowsword+" money - /pvptracker buy woodsword");
					p.sendMessage(ChatColor.WHITE + "Diamond Armour Kit - "+codarmkit+" money - /pvptracker buy diamondarmour");
					p.sendMessage(ChatColor.WHITE + "Iron Armour Kit - "+coiarmkit+" money - /pvptracker buy ironarmour");
					p.sendMessage(ChatColor.WHITE + "Gold Kit - "+cogarmkit+" money - /pvptracker buy goldarmour");
					p.sendMessage(ChatColor.WHITE + "Leather Armour Kit - "+colarmkit+" money - /pvptracker buy leatherarmour");
				}
				if(args[0].equalsIgnoreCase("help")){ //If the first option is "help"
					//Then output commands
					p.sendMessage(ChatColor.AQUA + "[PVPTracker]");
					p.sendMessage(ChatColor.WHITE + "Help:");
					p.sendMessage(ChatColor.WHITE + "/pvptracker - Displays Help Page");
					p.sendMessage(ChatColor.WHITE + "/pvptracker buy - Displays items available to buy");
					p.sendMessage(ChatColor.WHITE + "/pvptracker help - Displays Help Page");
					p.sendMessage(ChatColor.WHITE + "/trackpvp <player name> - Displays kills and points attained by specified player");
					p.sendMessage(ChatColor.WHITE + "/trackme - Displays all pvp info about you");
					p.sendMessage(ChatColor.WHITE + "/pvptracker money - Displays your current balance");
					p.sendMessage(ChatColor.WHITE + "/pvptracker money pay <playername> <amount> - Pays player amount selected");
					p.sendMessage(ChatColor.WHITE + "/pvptracker money set <playername> <amount> - Sets a players money");
					p.sendMessage(ChatColor.WHITE + "/pvptracker money add <playername> <amount> - Adds amount specified to players account");					
				}
				if(args[0].equalsIgnoreCase("money")){ //If the first option is "money"
					//Get the player's money and message them their current balance
					//set pname to the players name again...
					pname = p.getName(); 
					//Read players data again...
					pf = new File(pdir+File.separator+pname+".properties"); 
					try{ //Run:
						FileInputStream fin = new FileInputStream(pf); //Get the data from the player
						pp.load(fin); //Load player properties file
						fin.close(); //Close the input stream
						money = pp.getProperty("money").toString(); //Set money string to the property in players file by the name of "money"
						p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.GRAY + "Balance: " + money); //Send player their current balance
					}
					catch(IOException e){ //Catch Exceptions
						e.printStackTrace(); //Print exceptions
					}
				}
			}
			if(args.length > 1){ //If the player enters more than 1 argument
				if(args[0].equalsIgnoreCase("money")){ //If the first argument is "money" (/pvptracker money)
					if(args.length < 4 || !args[3].matches("-?\\d{1,9}")){ //If the player or a whole-number amount is missing
						p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.RED + "Usage: /pvptracker money pay|set|add <playername> <amount>");
						return true;
					}
					if(args[1].equalsIgnoreCase("pay")){ //If the second argument is "pay" (/pvptracker money pay)
						//Variables for the recipiant player, and the amount to be added to the players account
						String rp = args[2];
						int amount = Integer.parseInt(args[3]);
						pname = p.getName(); //Set pname to the players name
						pf = new File(pdir+File.separator+pname+".properties"); //Set player data file to readable player data by pname
						rf = new File(pdir+File.separator+rp+".properties"); //Set recipiant player data to readible player data by rp (recipiant player)
						if(rf.exists() && rf.getParentFile().equals(new File(pdir))){ //If the recipiant player exists in the users folder
							try{ //Run:
								FileInputStream fin = new FileInputStream(pf); //Get the data from the paying player
								pp.load(fin); //Load player property file
								fin.close(); //Close the input stream
								money = pp.getProperty("money").toString(); //Set money string to the property in players file by the name of "money"
								//Player kills variable
								String kills = pp.getProperty("kills").toString(); //Get the kills of the player (for when saving file)
								int cmoney = Integer.parseInt(money); //Take the current amount of money in the player account and turn it into a integer
								if(amount < 0){ //If the amount to be paid is negative
									p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.RED + "You can't pay a negative amount of money!"); //Send message to player
								}
								else if(cmoney < amount){
									p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.RED + "You don't have enough money to make this transaction!!!"); //Send message to player
								}
								else{ //Else run the code
									cmoney -= amount; //Take the players money variable (already stored in cmoney integer), and remove the amount specified in the command
									money = String.valueOf(cmoney); //set money string to the integer-String turned into (properties file only reads Strings);
									FileOutputStream gpout = new FileOutputStream(pf); //Create a output stream for writing properties to file
									pp.put("kills", kills); //Set property "kills" to to the variable in string form
									pp.put("money", money); //Set property "money" to to the variable in string form
									pp.store(gpout, null); //Store variables in property file (using out)
									gpout.flush(); //Flush Stream
									gpout.close(); //Close the output stream
									FileInputStream rpin = new FileInputStream(rf); //Send money to recipiant player
									pp.load(rpin); //Load player properties file
									rpin.close(); //Close the input stream
									String rpmoney = pp.getProperty("money"); //Set new recipiants money String variable by using the property string "money"
									String rpkills = pp.getProperty("kills"); //Set new recipiants kills String variable by using the property string "kills" (so it isn't wiped out);
									int rpimoney = Integer.parseInt(rpmoney); //The recipiant players money into a integer
									rpimoney += amount; //Add amount of money paid to the recipiants money
									rpmoney = String.valueOf(rpimoney); //Turn the recipiants integer money into a string (so it can be stored in the properties file)
									FileOutputStream rpout = new FileOutputStream(rf); //Create a output stream for writing properties to file
									pp.put("kills", rpkills); //Put the recipiant players old kills into his new data (to make sure it isn't wiped clean)
									pp.put("money", rpmoney); //Set property "money" to to the new-recipiant player variable in string form
									pp.store(rpout, null); //Store variables in player file (using out)
									rpout.flush(); //Flush Stream
									rpout.close(); //Close the output stream
									Player prp = Bukkit.getPlayer(rp); //Get the object or player object for the recipiant player
									String samount = String.valueOf(amount); //Turn the amount of money paid to string
									p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.GRAY + "New Balance: "+money); //Send player their new balance
									if(prp != null && prp.isOnline()){ //If the recipiant player is online....
										prp.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.WHITE + pname + " Has sent you " + samount + " money"); //Send message to player
										prp.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.GRAY + "New Balance: "+rpmoney); //Send player their new balance
									}
								}
							}
							catch(IOException e){ //Catch Exceptions
								e.printStackTrace(); //Print exceptions
							}
						}
					}
					if(args[1].equalsIgnoreCase("set")&&(p.hasPermission("pvptracker.setplayermoney")||p.isOp())){ //If the player has permission or is a op and the second argument is "set" (/pvptracker money set)
						//Variable for player and amount to be set
						String pv = args[2];
						String amount = args[3];
						pf = new File(pdir+File.separator+pv+".properties"); //Set players data file to the chosen player
						if(!pf.exists() || !pf.getParentFile().equals(new File(pdir))){ //If the player isn't found in the users folder
							p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.RED + "Error: Player Not Found!");
						}
						else{ //Else if the player is found
							try{ //Run:
								FileInputStream fin = new FileInputStream(pf); //Get the data from the chosen player
								pp.load(fin); //Load player property file
								fin.close(); //Close the input stream
								//Player kills variable
								String kills = pp.getProperty("kills").toString(); //Get the kills of the player (for when saving file)
								FileOutputStream pout = new FileOutputStream(pf); //Allow output into players file
								pf.createNewFile(); //Create needed player file
								pp.put("kills", kills); //Put the old players kills variable into the players new data
								pp.put("money", amount); //Set property "money" to to the new-player variable in string form
								pp.store(pout, null); //Store variables in player file (using out)
								pout.flush(); //Flush Stream
								pout.close(); //Close the output stream
							}
							catch (IOException e) { //Catch Exceptions
								e.printStackTrace(); //Print exceptions
							}
							
						}
					}
					if(args[1].equalsIgnoreCase("add") && (p.hasPermission("pvptracker.addplayermoney")||p.isOp())){ //If the player has permission or is a op and the second argument is "add" (/pvptracker money add)
						//Variable for player and amount to be added
						String pv = args[2];
						pf = new File(pdir+File.separator+pv+".properties"); //Set players data file to the chosen player
						int amount = Integer.parseInt(args[3]);
						if(!pf.exists() || !pf.getParentFile().equals(new File(pdir))){ //If the player isn't found in the users folder
							p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.RED + "Error: Player Not Found!"); //Tell the player that the player doesn't exist
						}
						else{ //Else if the player exists
							try{ //Run:
								FileInputStream fin = new FileInputStream(pf); //Get the data from the chosen player
								pp.load(fin); //Load player property file
								fin.close(); //Close the input stream
								//Player kills variable
								String kills = pp.getProperty("kills").toString(); //Get the kills of the player (for when saving file)
								money = pp.getProperty("money").toString(); //Set money string to the property in players file by the name of "money"
								int cmoney = Integer.parseInt(money); //Take the money string and turn it into a integer
								cmoney += amount; //Add the amount specified to the original amount of money and into integer
								money = String.valueOf(cmoney); //turn money into string
								FileOutputStream pout = new FileOutputStream(pf); //Allow output into players file
								pf.createNewFile(); //Create needed player file
								pp.put("kills", kills); //Put the old players kills variable into the players new data
								pp.put("money", money); //Set property "money" to to the new-player variable in string form
								pp.store(pout, null); //Store variables in player file (using out)
								pout.flush(); //Flush Stream
								pout.close(); //Close the output stream
							}
							catch (IOException e) { //Catch Exceptions
								e.printStackTrace(); //Print exceptions
							}
						}
					}
				}
				if(args[0].equalsIgnoreCase("buy")){ //If the first argument is "buy" (/pvptracker buy)
					if(args[1].contains("diamondsword")){ //If the second argument contains/is diamondsword (/pvptracker buy diamondsword)
						//Buy Diamond Sword
						try{ //Run:
							FileInputStream fin = new FileInputStream(pf); //Get the data from the player
							pp.load(fin); //Load player property file
							fin.close(); //Close the input stream
							money = pp.getProperty("money").toString(); //Set money string to the property in players file by the name of "money"
							//Player kills variable
							String kills = pp.getProperty("kills").toString(); //Get the kills of the player (for when saving file)
							int cmoney = Integer.parseInt(money); //Take the current amount of money in the player account and turn it into a integer
							if(cmoney >= codsword){ //If the player's amount of money is greater than or equal to the worth of the sword
								PlayerInventory inv = p.getInventory();
								ItemStack dswordstack = new ItemStack(Material.DIAMOND_SWORD,1);
								inv.addItem(dswordstack);
								cmoney = cmoney-codsword; //Subtract the cost of the item from the new players money variable (under money variable because it changes everytime you buy an item)
								money = String.valueOf(cmoney); //Take the new money integer and turn it into a string
								FileOutputStream pout = new FileOutputStream(pf); //Allow output into players file
								pf.createNewFile(); //Create needed player file
								pp.put("money", money); //Set property "money" to to the new-player variable in string form
								pp.put("kills", kills); //Set property "kills" to to the old-player variable in string form
								pp.store(pout, null); //Store variables in player file (using out)
								pout.flush(); //Flush Stream
								pout.close(); //Close the output stream
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.GRAY + "New Balance: "+money); //Tell the player their new balance
							}
							else{ //If the player doesn't have enough money
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.RED + "You do not have enough money to purchase this item!");
							}
						}
						catch(IOException e){ //Catch Exceptions
							e.printStackTrace(); //Print exceptions
						}
					}
					if(args[1].contains("ironsword")){ //If the second argument contains/is ironsword (/pvptracker buy ironsword)
						//Buy Iron Sword
						try{//Run:
							FileInputStream fin = new FileInputStream(pf); //Get the data from the player
							pp.load(fin); //Load player property file
							fin.close(); //Close the input stream
							money = pp.getProperty("money").toString(); //Set money string to the property in players file by the name of "money"
							//Player kills variable
							String kills = pp.getProperty("kills").toString(); //Get the kills of the player (for when saving file)
							int cmoney = Integer.parseInt(money); //Take the current amount of money in the player account and turn it into a integer
							if(cmoney >= coisword){ //If the player's amount of money is greater than or equal to the worth of the sword
								PlayerInventory inv = p.getInventory(); 
								ItemStack iswordstack = new ItemStack(Material.IRON_SWORD,1);
								inv.addItem(iswordstack);
								cmoney = cmoney-coisword; //Subtract the cost of the item from the new players money variable (under money variable because it changes everytime you buy an item)
								money = String.valueOf(cmoney); //Take the new money integer and turn it into a string
								FileOutputStream pout = new FileOutputStream(pf); //Allow output into players file
								pf.createNewFile(); //Create needed player file
								pp.put("money", money); //Set property "money" to to the new-player variable in string form
								pp.put("kills", kills); //Set property "kills" to to the old-player variable in string form
								pp.store(pout, null); //Store variables in player file (using out)
								pout.flush(); //Flush Stream
								pout.close(); //Close the output stream
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.GRAY + "New Balance: "+money); //Tell the player their new balance
							}
							else{ //If the player doesn't have enough money
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.RED + "You do not have enough money to purchase this item!");
							}
						}
						catch(IOException e){ //Catch Exceptions
							e.printStackTrace(); //Print exceptions
						}
					}
					if(args[1].contains("stonesword")){ //If the second argument contains/is stonesword (/pvptracker buy stonesword)
						//Buy Stone Sword
						try{//Run:
							FileInputStream fin = new FileInputStream(pf); //Get the data from the player
							pp.load(fin); //Load player property file
							fin.close(); //Close the input stream
							money = pp.getProperty("money").toString(); //Set money string to the property in players file by the name of "money"
							//Player kills variable
							String kills = pp.getProperty("kills").toString(); //Get the kills of the player (for when saving file)
							int cmoney = Integer.parseInt(money); //Take the current amount of money in the player account and turn it into a integer
							if(cmoney >= cossword){ //If the player's amount of money is greater than or equal to the worth of the sword
								PlayerInventory inv = p.getInventory(); 
								ItemStack sswordstack = new ItemStack(Material.STONE_SWORD,1);
								inv.addItem(sswordstack);
								cmoney = cmoney-cossword; //Subtract the cost of the item from the new players money variable (under money variable because it changes everytime you buy an item)
								money = String.valueOf(cmoney); //Take the new money integer and turn it into a string
								FileOutputStream pout = new FileOutputStream(pf); //Allow output into players file
								pf.createNewFile(); //Create needed player file
								pp.put("money", money); //Set property "money" to to the new-player variable in string form
								pp.put("kills", kills); //Set property "kills" to to the old-player variable in string form
								pp.store(pout, null); //Store variables in player file (using out)
								pout.flush(); //Flush Stream
								pout.close(); //Close the output stream
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.GRAY + "New Balance: "+money); //Tell the player their new balance
							}
							else{ //If the player doesn't have enough money
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.RED + "You do not have enough money to purchase this item!");
							}
						}
						catch(IOException e){ //Catch Exceptions
							e.printStackTrace(); //Print exceptions
						}
					}
					if(args[1].contains("woodsword")){ //If the second argument contains/is woodsword (/pvptracker buy woodsword)
						//Buy Wood sword
						try{ //Run:
							FileInputStream fin = new FileInputStream(pf); //Get the data from the player
							pp.load(fin); //Load player property file
							fin.close(); //Close the input stream
							money = pp.getProperty("money").toString(); //Set money string to the property in players file by the name of "money"
							//Player kills variable
							String kills = pp.getProperty("kills").toString(); //Get the kills of the player (for when saving file)
							int cmoney = Integer.parseInt(money); //Take the current amount of money in the player account and turn it into a integer
							if(cmoney >= cowsword){ //If the player's amount of money is greater than or equal to the worth of the sword
								PlayerInventory inv = p.getInventory(); 
								ItemStack wswordstack = new ItemStack(Material.WOOD_SWORD,1);
								inv.addItem(wswordstack);
								cmoney = cmoney-cowsword; //Subtract the cost of the item from the new players money variable (under money variable because it changes everytime you buy an item)
								money = String.valueOf(cmoney); //Take the new money integer and turn it into a string
								FileOutputStream pout = new FileOutputStream(pf); //Allow output into players file
								pf.createNewFile(); //Create needed player file
								pp.put("money", money); //Set property "money" to to the new-player variable in string form
								pp.put("kills", kills); //Set property "kills" to to the old-player variable in string form
								pp.store(pout, null); //Store variables in player file (using out)
								pout.flush(); //Flush Stream
								pout.close(); //Close the output stream
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.GRAY + "New Balance: "+money); //Tell the player their new balance
							}
							else{ //If the player doesn't have enough money
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.RED + "You do not have enough money to purchase this item!");
							}
						}
						catch(IOException e){ //Catch Exceptions
							e.printStackTrace(); //Print exceptions
						}
					}
					if(args[1].contains("diamondarmour")){ //If the second argument contains/is diamondarmour (/pvptracker buy diamondarmour)
						//Buy Diamond Armour
						try{ //Run:
							FileInputStream fin = new FileInputStream(pf); //Get the data from the player
							pp.load(fin); //Load player property file
							fin.close(); //Close the input stream
							money = pp.getProperty("money").toString(); //Set money string to the property in players file by the name of "money"
							//Player kills variable
							String kills = pp.getProperty("kills").toString(); //Get the kills of the player (for when saving file)
							int cmoney = Integer.parseInt(money); //Take the current amount of money in the player account and turn it into a integer
							if(cmoney >= codarmkit){ //If the player's amount of money is greater than or equal to the worth of the kit
								PlayerInventory inv = p.getInventory(); //Get the players inventory
								ItemStack dhelmetstack = new ItemStack(Material.DIAMOND_HELMET,1); //Get new itemstack
								inv.addItem(dhelmetstack); //Add item to player inventory
								ItemStack dcheststack = new ItemStack(Material.DIAMOND_CHESTPLATE,1); //Get new itemstack
								inv.addItem(dcheststack); //Add item to player inventory
								ItemStack dlegstack = new ItemStack(Material.DIAMOND_LEGGINGS,1); //Get new itemstack
								inv.addItem(dlegstack); //Add item to player inventory
								ItemStack dbootstack = new ItemStack(Material.DIAMOND_BOOTS,1); //Get new itemstack
								inv.addItem(dbootstack); //Add item to player inventory
								cmoney = cmoney-codarmkit; //Subtract the cost of the item from the new players money variable (under money variable because it changes everytime you buy an item)
								money = String.valueOf(cmoney); //Take the new money integer and turn it into a string
								FileOutputStream pout = new FileOutputStream(pf); //Allow output into players file
								pf.createNewFile(); //Create needed player file
								pp.put("money", money); //Set property "money" to to the new-player variable in string form
								pp.put("kills", kills); //Set property "kills" to to the old-player variable in string form
								pp.store(pout, null); //Store variables in player file (using out)
								pout.flush(); //Flush Stream
								pout.close(); //Close the output stream
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.GRAY + "New Balance: "+money); //Tell the player their new balance
							}
							else{ //If the player doesn't have enough money
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.RED + "You do not have enough money to purchase this item!");
							}
						}
						catch(IOException e){ //Catch Exceptions
							e.printStackTrace(); //Print exceptions
						}
					}
					if(args[1].contains("ironarmour")){ //If the second argument contains/is ironarmour (/pvptracker buy ironarmour)
						//Buy Iron Armour
						try{ //Run
							FileInputStream fin = new FileInputStream(pf); //Get the data from the player
							pp.load(fin); //Load player property file
							fin.close(); //Close the input stream
							money = pp.getProperty("money").toString(); //Set money string to the property in players file by the name of "money"
							//Player kills variable
							String kills = pp.getProperty("kills").toString(); //Get the kills of the player (for when saving file)
							int cmoney = Integer.parseInt(money); //Take the current amount of money in the player account and turn it into a integer
							if(cmoney >= coiarmkit){ //If the player's amount of money is greater than or equal to the worth of the kit
								PlayerInventory inv = p.getInventory(); //Get the players inventory
								ItemStack ihelmetstack = new ItemStack(Material.IRON_HELMET,1); //Get new itemstack
								inv.addItem(ihelmetstack); //Add item to player inventory
								ItemStack icheststack = new ItemStack(Material.IRON_CHESTPLATE,1); //Get new itemstack
								inv.addItem(icheststack); //Add item to player inventory
								ItemStack ilegstack = new ItemStack(Material.IRON_LEGGINGS,1); //Get new itemstack
								inv.addItem(ilegstack); //Add item to player inventory
								ItemStack ibootstack = new ItemStack(Material.IRON_BOOTS,1); //Get new itemstack
								inv.addItem(ibootstack); //Add item to player inventory
								cmoney = cmoney-coiarmkit; //Subtract the cost of the item from the new players money variable (under money variable because it changes everytime you buy an item)
								money = String.valueOf(cmoney); //Take the new money integer and turn it into a string
								FileOutputStream pout = new FileOutputStream(pf); //Allow output into players file
								pf.createNewFile(); //Create needed player file
								pp.put("money", money); //Set property "money" to to the new-player variable in string form
								pp.put("kills", kills); //Set property "kills" to to the old-player variable in string form
								pp.store(pout, null); //Store variables in player file (using out)
								pout.flush(); //Flush Stream
								pout.close(); //Close the output stream
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.GRAY + "New Balance: "+money); //Tell the player their new balance
							}
							else{ //If the player doesn't have enough money
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.RED + "You do not have enough money to purchase this item!");
							}
						}
						catch(IOException e){ //Catch Exceptions
							e.printStackTrace(); //Print exceptions
						}
					}
					if(args[1].contains("goldarmour")){ //If the second argument contains/is goldarmour (/pvptracker buy goldarmour)
						//Buy Gold Armour
						try{ //Run
							FileInputStream fin = new FileInputStream(pf); //Get the data from the player
							pp.load(fin); //Load player property file
							fin.close(); //Close the input stream
							money = pp.getProperty("money").toString(); //Set money string to the property in players file by the name of "money"
							//Player kills variable
							String kills = pp.getProperty("kills").toString(); //Get the kills of the player (for when saving file)
							int cmoney = Integer.parseInt(money); //Take the current amount of money in the player account and turn it into a integer
							if(cmoney >= cogarmkit){ //If the player's amount of money is greater than or equal to the worth of the kit
								PlayerInventory inv = p.getInventory(); //Get the players inventory
								ItemStack ghelmetstack = new ItemStack(Material.GOLD_HELMET,1); //Get new itemstack
								inv.addItem(ghelmetstack); //Add item to player inventory
								ItemStack gcheststack = new ItemStack(Material.GOLD_CHESTPLATE,1); //Get new itemstack
								inv.addItem(gcheststack); //Add item to player inventory
								ItemStack glegstack = new ItemStack(Material.GOLD_LEGGINGS,1); //Get new itemstack
								inv.addItem(glegstack); //Add item to player inventory
								ItemStack gbootstack = new ItemStack(Material.GOLD_BOOTS,1); //Get new itemstack
								inv.addItem(gbootstack); //Add item to player inventory
								cmoney = cmoney-cogarmkit; //Subtract the cost of the item from the new players money variable (under money variable because it changes everytime you buy an item)
								money = String.valueOf(cmoney); //Take the new money integer and turn it into a string
								FileOutputStream pout = new FileOutputStream(pf); //Allow output into players file
								pf.createNewFile(); //Create needed player file
								pp.put("money", money); //Set property "money" to to the new-player variable in string form
								pp.put("kills", kills); //Set property "kills" to to the old-player variable in string form
								pp.store(pout, null); //Store variables in player file (using out)
								pout.flush(); //Flush Stream
								pout.close(); //Close the output stream
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.GRAY + "New Balance: "+money); //Tell the player their new balance
							}
							else{ //If the player doesn't have enough money
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.RED + "You do not have enough money to purchase this item!");
							}
						}
						catch(IOException e){ //Catch Exceptions
							e.printStackTrace(); //Print exceptions
						}
					}
					if(args[1].contains("leatherarmour")){ //If the second argument contains/is leatherarmour (/pvptracker buy leatherarmour)
						//Buy Leather Armour
						try{ //Run
							FileInputStream fin = new FileInputStream(pf); //Get the data from the player
							pp.load(fin); //Load player property file
							fin.close(); //Close the input stream
							money = pp.getProperty("money").toString(); //Set money string to the property in players file by the name of "money"
							//Player kills variable
							String kills = pp.getProperty("kills").toString(); //Get the kills of the player (for when saving file)
							int cmoney = Integer.parseInt(money); //Take the current amount of money in the player account and turn it into a integer
							if(cmoney >= colarmkit){ //If the player's amount of money is greater than or equal to the worth of the kit
								PlayerInventory inv = p.getInventory(); //Get the player inventory
								ItemStack lhelmetstack = new ItemStack(Material.LEATHER_HELMET,1); //Get new itemstack
								inv.addItem(lhelmetstack); //Add item to player inventory
								ItemStack lcheststack = new ItemStack(Material.LEATHER_CHESTPLATE,1); //Get new itemstack
								inv.addItem(lcheststack); //Add item to player inventory
								ItemStack llegstack = new ItemStack(Material.LEATHER_LEGGINGS,1); //Get new itemstack
								inv.addItem(llegstack); //Add item to player inventory
								ItemStack lbootstack = new ItemStack(Material.LEATHER_BOOTS,1); //Get new itemstack
								inv.addItem(lbootstack); //Add item to player inventory
								cmoney = cmoney-colarmkit; //Subtract the cost of the item from the new players money variable (under money variable because it changes everytime you buy an item)
								money = String.valueOf(cmoney); //Take the new money integer and turn it into a string
								FileOutputStream pout = new FileOutputStream(pf); //Allow output into players file
								pf.createNewFile(); //Create needed player file
								pp.put("money", money); //Set property "money" to to the new-player variable in string form
								pp.put("kills", kills); //Set property "kills" to to the old-player variable in string form
								pp.store(pout, null); //Store variables in player file (using out)
								pout.flush(); //Flush Stream
								pout.close(); //Close the output stream
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.GRAY + "New Balance: "+money); //Tell the player their new balance
							}
							else{ //If the player doesn't have enough money
								p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.RED + "You do not have enough money to purchase this item!");
							}
						}
						catch(IOException e){ //Catch Exceptions
							e.printStackTrace(); //Print exceptions
						}
					}
				}
			}
		}
		return true; //Return true
	}
	//When user joins server
	@EventHandler
	public void onUserJoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer(); //Get the player
		String pname = p.getName(); //Get the name of the player
		pf = new File(pdir+File.separator+pname+".properties"); //Set the player file to be readable properties
		if(!pf.exists()){ //If the player file doesn't exist
			createUserFile(p,pname,pf); //Create the file
		}
	}
	//Create player file method
	public void createUserFile(Player p, String pname, File pf){
		//Create user file
		log.info("Creating New user file for: "+pname+"..."); //Log that it is creating the player file
		try{ //Run:
			FileOutputStream fout = new FileOutputStream(pf); //Set data to writeable properties
			pf.createNewFile(); //Create the file
			pp.put("kills", "0"); //Put default value of 0 into player properties next to kills
			pp.put("money", "0"); //Put default value of 0 into player properties next to money
			pp.store(fout, null); //Store properties
			fout.flush(); //Flush Stream
			fout.close(); //Close output to file
		}
		catch(IOException e){ //Catch exceptions
			e.printStackTrace(); //Print exeptions
		}
		log.info("File Created!"); //Log that it successfully created file
	}
	//When player is killed by PVP
	@EventHandler
	public void onPVPKill(PlayerDeathEvent e){ //When a player dies
		Player p = e.getEntity(); //Get the player that died
		Player k = p.getKiller(); //Get the player who's name was on the kill feed
		if(k == null){ //Not killed by a player
			return;
		}
		String kname = k.getName(); //Get the name of the killer
		String vname = p.getName(); //Get the name of the victim
		kf = new File(pdir+File.separator+kname+".properties"); //Direct to killers data file
		vf = new File(pdir+File.separator+vname+".properties"); //direct to victim data file
		try{ //Run:
			FileInputStream fpin = new FileInputStream(vf); //Set data to be read by input
			pp.load(fpin); //Load into pp(player properties);
			fpin.close(); //Close the input stream
			String vkills = pp.getProperty("kills").toString(); //At victim kills (variable) to Kills by property in file
			vf.delete(); //Delete old file;
			FileOutputStream fpout = new FileOutputStream(vf); //Allow output to be written into file
			vf.createNewFile(); //Create new file
			pp.put("kills", vkills); //Put kills into new file
			pp.put("money", "0"); //Reset money to 0
			pp.store(fpout, null); //Save data
			fpout.flush(); //Flush Stream
			fpout.close(); //Close the output stream
			p.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.WHITE + "Oh no! You have died and lost all your money!"); //Send victim message
		}
		catch(IOException er){ //Catch exceptions
			er.printStackTrace(); //Print exceptions
		}
		try{ //Run:
			FileInputStream fin = new FileInputStream(kf); //Make data readable
			pp.load(fin); //Load data into player properties (pp)
			fin.close(); //Close the input stream
			String kills = pp.getProperty("kills").toString(); //Set kills string equal to kills listed in data file
			String money = pp.getProperty("money").toString(); //Set Money string to money in data file
			int pmoney = Integer.parseInt(money); //Turn player money into integer form
			int pkills = Integer.parseInt(kills); //Turn player kills into Integer
			pkills+=1; //Add 1 to the kills Integer
			kills = String.valueOf(pkills); //Turn the kills integer back into a string
			if(pkills >= 5 && pkills < 10){ //If the kills for the player are less than 10 and greater than or equal to 5
				pmoney+=10; //Reward killer with 10 points
			}
			if(pkills < 5){ //If the kills for the player are less than 5....
				pmoney+=5; //Reward killer with 5 points
			}
			if(pkills >=10 && pkills < 15){ //If the kills for the player are less than 15 and greater than or equal to 10
				pmoney+=15; //Reward killer with 15 points
			}
			if(pkills >= 15 && pkills < 20){ //If the kills for the player are less than 20 and greater than or equal to 15
				pmoney+=20; //Reward killer with 20 points
			}
			if(pkills >= 20){ //If the kills are greater than or equal to 20.... (Max points)
				pmoney+=30; //Reward killer with 30 points
			}
			money = String.valueOf(pmoney); //Turn payment Integer into money string
			kf.delete(); //Delete old file
			FileOutputStream fout = new FileOutputStream(kf); //Make data writeable
			kf.createNewFile(); //Create new file;
			pp.put("kills", kills); //Put into new file
			pp.put("money", money); //Put money into new file
			pp.store(fout, null); //Save data
			fout.flush(); //Flush Stream
			fout.close(); //Close the output stream
			k.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.WHITE + "You have killed " + ChatColor.RED + vname + ChatColor.WHITE + "."); //Send message
			k.sendMessage(ChatColor.AQUA + "[PVPTracker] " + ChatColor.GRAY + "Balance: " + money); //Send money updated message
		}
		catch (IOException er) { //Catch exceptions
			er.printStackTrace(); //Print exceptions
		}
	}
	//Create default configuration
	public void createConfig(){
		//Create new files and directories needed
		new File(mdir).mkdir(); //Create main directory file
		new File(pdir).mkdir(); //Create players directory file
		try { //Run:
			FileOutputStream cout = new FileOutputStream(cfg); //Allow writing
			cfg.createNewFile(); //Create new file
			//Put properties into the data //
			conp.put("Level1KillerTitle", "Jerk"); //Tells level 1 killer title
			conp.put("Level2KillerTitle", "Trigger-Finger"); //Tells level 2 killer title
			conp.put("Level3KillerTitle", "Murderer"); //Tells level 3 killer title
			conp.put("Level4KillerTitle", "HOMOCIDAL MANIAC!"); //Tells level 4 killer title
			conp.put("Level5KillerTitle", "BE VERY AFRAID OF HIM!"); //Tells level 5 killer title
			//Save properties //
			conp.store(cout, null); //Store properties
			cout.flush(); //Flush Stream
			cout.close(); //Close the output stream
		}
		catch(IOException e){ //Catch errors
			e.printStackTrace(); //Print errors
		}
	}
	//Load configuration
	public void loadConfig(){
		try { //Run:
			FileInputStream cin = new FileInputStream(cfg); //Take the data and make readable
			conp.load(cin); //Load the data into properties
			cin.close(); //Close the input stream
			lvl1 = conp.getProperty("Level1KillerTitle").toString();// Set variable level1 title to property of same name in config file --Do for each level
			lvl2 = conp.getProperty("Level2KillerTitle").toString();
			lvl3 = conp.getProperty("Level3KillerTitle").toString();
			lvl4 = conp.getProperty("Level4KillerTitle").toString();
			lvl5 = conp.getProperty("Level5KillerTitle").toString();
		}
		catch (IOException e) {
		e.printStackTrace();
		}
	}
	//Default Worths File
	public void createWorths(){
		try{ //Run:
			FileOutputStream wout = new FileOutputStream(worths); //Take the data and make writable
			worths.createNewFile(); //Create new file needed
			//Put properties into the data //
			/*
			 * Worths:
			 * dsword - Diamond Sword
			 * isword - Iron Sword
			 * ssword - Stone Sword
			 * wsword - Wooden Sword
			 * darmkit - Diamond Armour Kit
			 * iarmkit - Iron Armour Kit
			 * garmkit - Gold Armour Kit
			 * larmkit - Leather Armour Kit
			 */
			wp.put("dsword", "100"); //Diamond Sword worth
			wp.put("isword", "75"); //Iron Sword worth
			wp.put("ssword", "25"); //Stone Sword worth
			wp.put("wsword", "10"); //Wood Sword worth
			wp.put("darmkit", "300"); //Diamond Armour Kit worth
			wp.put("iarmkit", "200"); //Iron Armour Kit worth
			wp.put("garmkit", "100"); //Gold Armour Kit worth
			wp.put("larmkit", "50"); //Leather Armour Kit worth
			//Save properties //
			wp.store(wout, null); //Store worths
			wout.flush(); //Flush Stream
			wout.close(); //Close the output stream
		}
		catch(IOException e){ //Catch exceptions
			e.printStackTrace(); //Print exceptions
		}
	}
	//Load Worths File
	public void loadWorths(){
		try{ //Run:
			FileInputStream win = new FileInputStream(worths); //Take info and make readable
			wp.load(win); //Load worths
			win.close(); //Close the input stream
			//Set worths information
			dsword = wp.getProperty("dsword").toString();
			isword = wp.getProperty("isword").toString();
			ssword = wp.getProperty("ssword").toString();
			wsword = wp.getProperty("wsword").toString();
			darmkit = wp.getProperty("darmkit").toString();
			iarmkit = wp.getProperty("iarmkit").toString();
			garmkit = wp.getProperty("garmkit").toString();
			larmkit = wp.getProperty("larmkit").toString();
			//Change to integers
			codsword = Integer.parseInt(dsword);
			coisword =  Integer.parseInt(isword);
			cossword =  Integer.parseInt(ssword);
			cowsword =  Integer.parseInt(wsword);
			codarmkit =  Integer.parseInt(darmkit);
			coiarmkit =  Integer.parseInt(iarmkit);
			cogarmkit =  Integer.parseInt(garmkit);
			colarmkit =  Integer.parseInt(larmkit);
		}
		catch(IOException e){ //Catch Exceptions
			e.printStackTrace(); //Print Exceptions
		}
	}
}
