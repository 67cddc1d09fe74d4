// Stand-in for the app's backend, which can't be had here: the state of the backend stand-in
// (BackendServer) and one method per /payments/<method> path. Seeded from one data file
// (BackendData); customers, groups, conversations, orders, payments and the rest are computed
// and kept in memory.
package backend;

import com.elbebex.creditcard.CardType;
import com.elbebex.creditcard.CreditCard;
import com.elbebex.creditcard.ManualEntryCreditCard;
import com.elbebex.creditcard.MaskedCreditCard;
import com.elbebex.datamodel.device.Device;
import com.elbebex.datamodel.device.DeviceAlias;
import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.Payment;
import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.datamodel.payments.ReceiptLineItem;
import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.conversation.ConversationParticipant;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.customer.CustomerAlias.CustomerAliasType;
import com.elbebex.datamodel.payments.customer.CustomerNotificationCounts;
import com.elbebex.datamodel.payments.customer.CustomerPreferences;
import com.elbebex.datamodel.payments.customer.ExpirableNotificationCount;
import com.elbebex.datamodel.payments.event.CustomerEnterLocationEvent;
import com.elbebex.datamodel.payments.event.CustomerEnterSiteEvent;
import com.elbebex.datamodel.payments.event.CustomerExitLocationEvent;
import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.datamodel.payments.location.PotentialSite;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.product.AvailableProduct;
import com.elbebex.datamodel.payments.product.AvailableProductSize;
import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.product.ProductSize;
import com.elbebex.datamodel.payments.restriction.Restriction;
import com.elbebex.datamodel.payments.sponsor.Sponsorship;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.datamodel.payments.survey.Survey;
import com.elbebex.datamodel.payments.survey.SurveyResponse;
import com.elbebex.datamodel.payments.team.League;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.ticket.EventTicketInfo;
import com.elbebex.datamodel.payments.weather.EventWeather;
import com.elbebex.datamodel.payments.web.reply.*;
import com.elbebex.datamodel.payments.web.request.*;
import com.elbebex.datamodel.reply.BasicReply;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.currency.CurrencyUtils;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.phone.PhoneUtils;

import org.apache.commons.lang.StringEscapeUtils;

import java.security.SecureRandom;
import java.util.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Backend
{
	/** A refused call: the server answers with this status and an empty body. */
	public static class Refused extends RuntimeException
	{
		public final int status;

		Refused(int status, String why)
		{
			super(why);
			this.status = status;
		}
	}

	static Refused refuse(int status, String why)
	{
		return new Refused(status, why);
	}

	private static final long HOUR = 3600L * 1000L;

	// Seeded (BackendData fills these)
	final Map<String, League> leagues = new LinkedHashMap<>();
	final Map<String, Organization> orgs = new LinkedHashMap<>();
	final Map<String, String> orgAppIds = new HashMap<>();
	final Map<String, SiteOfSale> sites = new LinkedHashMap<>();
	final Set<String> venueSiteIds = new LinkedHashSet<>();
	final Map<String, Team> teams = new LinkedHashMap<>();
	final Map<String, Event> events = new LinkedHashMap<>();
	final Map<String, Location> locations = new LinkedHashMap<>();
	final Map<String, List<OrderFulfillmentDevice>> devicesByOfl = new HashMap<>();
	final List<Staff> staff = new ArrayList<>();
	final Map<String, Product> products = new LinkedHashMap<>();
	final List<Menu> menus = new ArrayList<>();
	final List<Restriction> restrictions = new ArrayList<>();
	final Map<String, Survey> surveysBySite = new HashMap<>();
	final List<Sponsorship> sponsors = new ArrayList<>();
	final Map<String, EventTicketInfo> ticketInfo = new HashMap<>();
	final Map<String, EventWeather> weather = new HashMap<>();
	final Map<String, PotentialPlace> potentialPlaces = new LinkedHashMap<>();

	/** A menu of a site: for the whole site (no location ids) or for some of its locations. */
	static class Menu
	{
		String id, siteId, name;
		Set<String> locationIds = new HashSet<>();
		List<String> productIds = new ArrayList<>();
	}

	/** A bar or venue that a group can pick as its meeting place. */
	static class PotentialPlace
	{
		String id, name, address, city, state, zipCode, phone, website;
		GridPoint location;
		float rating;
	}

	// Computed and kept
	private final Map<String, Customer> customers = new LinkedHashMap<>();
	private final Map<String, Map<CustomerAliasType, CustomerAlias>> aliases = new HashMap<>();
	private final Map<String, String> verificationCodes = new HashMap<>();
	private final Map<String, Device> devices = new HashMap<>();
	private final Map<String, DeviceAlias> deviceAliases = new HashMap<>();
	private final Map<String, Set<String>> followed = new HashMap<>();
	private final Map<String, Set<String>> ignored = new HashMap<>();
	private final Map<String, Group> groups = new LinkedHashMap<>();
	private final Map<String, String> notGoingReasons = new HashMap<>();
	private final Map<String, Conversation> conversations = new HashMap<>();
	private final Map<String, List<ConversationMessage>> messages = new HashMap<>();
	private final Map<String, Set<String>> blacklists = new HashMap<>();
	private final Map<String, String> homeSites = new HashMap<>();
	private final Map<String, CustomerPreferences> preferences = new HashMap<>();
	private final Map<String, String> ticketLocations = new HashMap<>();
	private final Map<String, Order> orders = new LinkedHashMap<>();
	private final Map<String, Long> orderNumbers = new HashMap<>();
	private final Map<String, Payment> payments = new HashMap<>();
	private final Map<String, StoredCard> cards = new HashMap<>();
	private final List<String> emailedReceipts = new ArrayList<>();
	private final List<SurveyResponse> surveyResponses = new ArrayList<>();
	private final List<String> presence = new ArrayList<>();
	private final Map<String, List<String>> deviceOrders = new HashMap<>();
	private final Map<String, byte[]> images = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private long nextId = 1;

	private static class StoredCard
	{
		MaskedCreditCard masked;
		int expireMonth, expireYear;
	}

	private String newId(String prefix)
	{
		return prefix + "-" + (nextId++);
	}

	private static void log(String s)
	{
		System.out.println("[backend] " + s);
	}

	// ---------------------------------------------------------------- lookups

	/** The entry under id, or a 404 naming what was looked for. */
	private <T> T known(Map<String, T> map, String id, String what)
	{
		T t = map.get(id);
		if (t == null)
			throw refuse(404, "unknown " + what + " " + id);
		return t;
	}

	private Customer customer(String id)
	{
		return known(customers, id, "customer");
	}

	private Group group(String id)
	{
		return known(groups, id, "group");
	}

	private Event event(String id)
	{
		return known(events, id, "event");
	}

	private Order order(String id)
	{
		return known(orders, id, "order");
	}

	private Organization org(String id)
	{
		Organization o = orgs.get(id);
		return o != null ? o : orgs.get(orgAppIds.get(id));
	}

	private static Date now()
	{
		return new Date();
	}

	private static boolean isOver(Event e, Date when)
	{
		return e.getEventEnd() != null && e.getEventEnd().before(when);
	}

	private static List<Event> byStart(Collection<Event> c)
	{
		List<Event> list = new ArrayList<>(c);
		list.sort(Comparator.comparing(Event::getEventStart));
		return list;
	}

	private Event nextEventForTeam(String teamId)
	{
		Date now = now();
		for (Event e : byStart(events.values()))
			if (e.getTeamIds().contains(teamId) && !isOver(e, now))
				return e;
		return null;
	}

	private Event nextEventForSite(String siteId)
	{
		Date now = now();
		for (Event e : byStart(events.values()))
			if (siteId.equals(e.getSiteId()) && !isOver(e, now))
				return e;
		return null;
	}

	/** The event at the site whose sales are open now, or null. */
	private Event eventOnSaleAt(String siteId)
	{
		Date now = now();
		for (Event e : events.values())
			if (siteId.equals(e.getSiteId()) && !now.before(e.getSalesStart()) && !now.after(e.getSalesEnd()))
				return e;
		return null;
	}

	private Team opponent(Event e, String teamId)
	{
		String id = e.getOpponentId(teamId);
		return id == null ? null : teams.get(id);
	}

	// ---------------------------------------------------------------- customers, devices, aliases

	public Customer getCustomerByThirdPartyId(String thirdPartyId)
	{
		for (Customer c : customers.values())
			if (NullSafeUtils.isNotEmpty(thirdPartyId) && thirdPartyId.equals(c.getThirdPartyId()))
				return c;
		return null;
	}

	public PutCustomerReply putCustomer(PutCustomerRequest req)
	{
		Customer in = req.getCustomer();
		if (in == null)
			throw refuse(400, "no customer");
		Customer c = NullSafeUtils.isNotEmpty(in.getId()) ? customer(in.getId()) : getCustomerByThirdPartyId(in.getThirdPartyId());
		if (c == null)
		{
			if (NullSafeUtils.isEmpty(in.getThirdPartyId()))
				throw refuse(400, "a new customer needs a third-party id");
			c = new Customer();
			c.setId(newId("CUST"));
			c.setThirdPartyId(in.getThirdPartyId());
			c.setCreateTime(in.getCreateTime() != null ? in.getCreateTime() : now());
			customers.put(c.getId(), c);
			log("new customer " + c.getId() + " for third-party id " + in.getThirdPartyId());
		}
		if (in.getFirstName() != null)
			c.setFirstName(in.getFirstName());
		if (in.getLastName() != null)
			c.setLastName(in.getLastName());
		if (in.getFullName() != null)
			c.setFullName(in.getFullName());
		if (in.getEmail() != null)
			c.setEmail(in.getEmail());
		c.setActive(true);
		for (Group g : groups.values())
			for (Object o : g.getLeaderAndMembers())
			{
				GroupMember m = (GroupMember) o;
				if (c.getId().equals(m.getCustomerId()))
				{
					m.setFirstName(c.getFirstName());
					m.setLastName(c.getLastName());
				}
			}
		return new PutCustomerReply(c.getId());
	}

	public BasicReply putDeviceAlias(PutDeviceAliasRequest req)
	{
		Device d = req.getDevice();
		DeviceAlias a = req.getAlias();
		if (d == null || NullSafeUtils.isEmpty(d.getDeviceId()) || a == null)
			throw refuse(400, "no device");
		if (a.getType() == com.elbebex.datamodel.device.DeviceAliasType.CUSTOMER_ID)
			customer(a.getValue());
		devices.put(d.getDeviceId(), d);
		deviceAliases.put(d.getDeviceId(), a);
		return new BasicReply(true);
	}

	public CustomerAlias getCustomerAlias(GetCustomerAliasRequest req)
	{
		customer(req.getCustomerId());
		Map<CustomerAliasType, CustomerAlias> m = aliases.get(req.getCustomerId());
		return m == null ? null : m.get(req.getAliasType());
	}

	/** The code sent (here: printed) for the customer's phone alias, while it waits to be verified. */
	public String verificationCode(String customerId)
	{
		return verificationCodes.get(customerId);
	}

	public BasicReply putCustomerAlias(PutCustomerAliasRequest req)
	{
		CustomerAlias in = req.getAlias();
		if (in == null || in.getAliasType() == null)
			throw refuse(400, "no alias");
		customer(in.getCustomerId());
		Map<CustomerAliasType, CustomerAlias> m = aliases.computeIfAbsent(in.getCustomerId(), k -> new EnumMap<>(CustomerAliasType.class));
		CustomerAlias old = m.get(in.getAliasType());
		CustomerAlias a = new CustomerAlias();
		a.setId(old != null ? old.getId() : newId("ALIAS"));
		a.setCustomerId(in.getCustomerId());
		a.setAliasType(in.getAliasType());
		a.setCreatedDate(now());
		if (in.getAliasType() == CustomerAliasType.PHONE_NUMBER)
		{
			String phone = PhoneUtils.clean(in.getAlias());
			if (NullSafeUtils.isEmpty(phone))
				return new BasicReply(false);
			a.setAlias(phone);
			// The client's verified flag is not trusted: a number stays verified only if it was
			// verified before; anything else gets a fresh code (a resend is a put of the same number).
			if (old != null && old.isVerified() && phone.equals(old.getAlias()))
				a.setVerified(true);
			else
			{
				String code = String.valueOf(100000 + random.nextInt(900000));
				verificationCodes.put(in.getCustomerId(), code);
				log("verification code for customer " + in.getCustomerId() + ", phone " + phone + ": " + code);
			}
		}
		else
		{
			a.setAlias(in.getAlias());
			a.setVerified(true);
		}
		m.put(in.getAliasType(), a);
		return new BasicReply(true);
	}

	public BasicReply verifyCustomerAlias(VerifyCustomerAliasRequest req)
	{
		customer(req.getCustomerId());
		CustomerAlias a = aliases.getOrDefault(req.getCustomerId(), Collections.emptyMap()).get(req.getAliasType());
		String code = verificationCodes.get(req.getCustomerId());
		if (a == null || code == null || !code.equals(NullSafeUtils.trim(req.getVerifyCode())))
			return new BasicReply(false);
		a.setVerified(true);
		verificationCodes.remove(req.getCustomerId());
		linkGroupMembers(req.getCustomerId(), a.getAlias());
		return new BasicReply(true);
	}

	/** Invitations made by phone number become the customer's once the number is verified. */
	private void linkGroupMembers(String customerId, String phone)
	{
		Customer c = customers.get(customerId);
		for (Group g : groups.values())
			for (Object o : g.getLeaderAndMembers())
			{
				GroupMember m = (GroupMember) o;
				if (m.getCustomerId() == null && phone.equals(PhoneUtils.clean(m.getPhoneNumber())))
				{
					m.setCustomerId(customerId);
					if (m.getFirstName() == null && c != null)
					{
						m.setFirstName(c.getFirstName());
						m.setLastName(c.getLastName());
					}
				}
			}
	}

	private String customerIdForPhone(String phone)
	{
		String clean = PhoneUtils.clean(phone);
		for (Map<CustomerAliasType, CustomerAlias> m : aliases.values())
		{
			CustomerAlias a = m.get(CustomerAliasType.PHONE_NUMBER);
			if (a != null && a.isVerified() && NullSafeUtils.isNotEmpty(clean) && clean.equals(a.getAlias()))
				return a.getCustomerId();
		}
		return null;
	}

	public Customer getCustomerForAlias(GetCustomerForAliasRequest req)
	{
		if (req.getAliasType() != CustomerAliasType.PHONE_NUMBER)
			return null;
		String id = customerIdForPhone(req.getAlias());
		return id == null ? null : customers.get(id);
	}

	public GetCustomerPreferencesReply getCustomerPreferences(GetCustomerPreferencesRequest req)
	{
		customer(req.getCustomerId());
		CustomerPreferences p = preferences.get(req.getCustomerId());
		return new GetCustomerPreferencesReply(p != null ? p : new CustomerPreferences(req.getCustomerId(), true, true));
	}

	public BasicReply putCustomerPreferences(PutCustomerPreferencesRequest req)
	{
		CustomerPreferences p = req.getPreferences();
		if (p == null)
			throw refuse(400, "no preferences");
		customer(p.getCustomerId());
		preferences.put(p.getCustomerId(), new CustomerPreferences(p.getCustomerId(), p.isNotifyAllGames(), p.isNotifyTailoredGames()));
		return new BasicReply(true);
	}

	// ---------------------------------------------------------------- home and custom sites

	public SiteOfSale getCustomerHomeSite(GetCustomerHomeSiteRequest req)
	{
		customer(req.getCustomerId());
		String id = homeSites.get(req.getCustomerId());
		return id == null ? null : sites.get(id);
	}

	public PutCustomerHomeSiteReply putCustomerHomeSite(PutCustomerHomeSiteRequest req)
	{
		customer(req.getCustomerId());
		SiteOfSale s = req.getSite();
		if (s == null || s.getLocation() == null)
			throw refuse(400, "a home needs a location");
		s.setId("HOME-" + req.getCustomerId());
		if (NullSafeUtils.isEmpty(s.getName()))
			s.setName("Home");
		if (NullSafeUtils.isEmpty(s.getTimeZoneId()))
			s.setTimeZoneId(nearestVenue(s.getLocation()).getTimeZoneId());
		sites.put(s.getId(), s);
		homeSites.put(req.getCustomerId(), s.getId());
		return new PutCustomerHomeSiteReply(s.getId(), s.getTimeZoneId());
	}

	private SiteOfSale nearestVenue(GridPoint pt)
	{
		SiteOfSale best = null;
		for (String id : venueSiteIds)
		{
			SiteOfSale s = sites.get(id);
			if (best == null || s.getLocation().distance(pt) < best.getLocation().distance(pt))
				best = s;
		}
		return best;
	}

	public SiteOfSale putCustomSiteOfSale(PutCustomSiteOfSaleRequest req)
	{
		SiteOfSale s = req.getSite();
		if (s == null || s.getLocation() == null || NullSafeUtils.isEmpty(s.getName()))
			throw refuse(400, "a place needs a name and a location");
		if (NullSafeUtils.isEmpty(s.getId()) || venueSiteIds.contains(s.getId()))
			s.setId(newId("CS"));
		if (NullSafeUtils.isEmpty(s.getTimeZoneId()))
			s.setTimeZoneId(nearestVenue(s.getLocation()).getTimeZoneId());
		sites.put(s.getId(), s);
		return s;
	}

	public GetPotentialGroupSitesReply getPotentialGroupSites(GetPotentialGroupSitesRequest req)
	{
		String query = NullSafeUtils.makeNotNull(req.getQuery()).trim().toLowerCase(Locale.ROOT);
		GridPoint from = req.getLocation();
		List<PotentialSite> found = new ArrayList<>();
		for (PotentialPlace p : potentialPlaces.values())
		{
			String text = (p.name + " " + p.address + " " + p.city).toLowerCase(Locale.ROOT);
			boolean match = true;
			for (String word : query.split("\\s+"))
				match &= text.contains(word);
			if (!match)
				continue;
			if (from != null && !from.isZero() && req.getRadius() > 0 && p.location.distance(from) > req.getRadius())
				continue;
			PotentialSite ps = new PotentialSite();
			ps.setId(p.id);
			ps.setName(p.name);
			ps.setLocation(p.location);
			ps.setLocationDescription(p.address + ", " + p.city + ", " + p.state);
			ps.setRating(p.rating);
			ps.setThirdParty(com.elbebex.datamodel.payments.alias.ThirdParty.GOOGLE);
			ps.setThirdPartyId(p.id);
			ps.setCurrentLocation(from);
			found.add(ps);
		}
		if (from != null && !from.isZero())
			found.sort(Comparator.comparingDouble(ps -> ps.getLocation().distance(from)));
		return new GetPotentialGroupSitesReply(found);
	}

	public ConvertPotentialSiteReply convertPotentialSite(ConvertPotentialSiteRequest req)
	{
		PotentialSite ps = req.getSite();
		if (ps == null)
			throw refuse(400, "no place");
		PotentialPlace p = potentialPlaces.get(ps.getThirdPartyId() != null ? ps.getThirdPartyId() : ps.getId());
		if (p == null)
			throw refuse(404, "unknown place " + ps.getId());
		String id = "CS-" + p.id;
		SiteOfSale s = sites.get(id);
		if (s == null)
		{
			s = new SiteOfSale(id, p.id, null, p.name, p.location);
			s.setAddress(p.address);
			s.setCity(p.city);
			s.setState(p.state);
			s.setZipCode(p.zipCode);
			s.setTimeZoneId(nearestVenue(p.location).getTimeZoneId());
			sites.put(id, s);
		}
		return new ConvertPotentialSiteReply(s, p.website, p.phone);
	}

	// ---------------------------------------------------------------- orgs, sites, teams, events

	public GetOrgDetailsReply getOrgDetails(GetOrgDetailsRequest req)
	{
		Organization o = org(req.getOrgId());
		if (o == null)
			throw refuse(404, "unknown organization " + req.getOrgId());
		List<SiteOfSale> orgSites = new ArrayList<>();
		for (String id : venueSiteIds)
			if (o.getId().equals(sites.get(id).getOrgId()))
				orgSites.add(sites.get(id));
		List<Team> orgTeams = new ArrayList<>();
		for (Team t : teams.values())
			if (o.getId().equals(t.getOrgId()))
				orgTeams.add(t);
		return new GetOrgDetailsReply(o, orgSites, orgTeams);
	}

	public Organization getOrganizationById(String id)
	{
		return org(id);
	}

	public SiteOfSale getSiteOfSaleById(String id)
	{
		return sites.get(id);
	}

	public GetSitesOfSaleByIdsReply getSitesOfSaleByIds(GetSitesOfSaleByIdsRequest req)
	{
		List<SiteOfSale> found = new ArrayList<>();
		for (Object id : req.getSiteIds() == null ? Collections.emptyList() : req.getSiteIds())
			if (sites.containsKey(id))
				found.add(sites.get(id));
		return new GetSitesOfSaleByIdsReply(found);
	}

	public GetLeagueTeamsReply getLeagueTeams(GetLeagueTeamsRequest req)
	{
		List<Team> list = new ArrayList<>();
		for (Team t : teams.values())
			if (t.getLeague() != null)
				list.add(t);
		return new GetLeagueTeamsReply(list);
	}

	private Set<String> followedBy(String customerId)
	{
		return followed.computeIfAbsent(customerId, k -> new LinkedHashSet<>());
	}

	private Set<String> ignoredBy(String customerId)
	{
		return ignored.computeIfAbsent(customerId, k -> new LinkedHashSet<>());
	}

	public BasicReply followTeam(FollowTeamRequest req)
	{
		customer(req.getCustomerId());
		if (!teams.containsKey(req.getTeamId()))
			return new BasicReply(false);
		followedBy(req.getCustomerId()).add(req.getTeamId());
		ignoredBy(req.getCustomerId()).remove(req.getTeamId());
		return new BasicReply(true);
	}

	public BasicReply unfollowTeam(UnfollowTeamRequest req)
	{
		customer(req.getCustomerId());
		return new BasicReply(followedBy(req.getCustomerId()).remove(req.getTeamId()));
	}

	public BasicReply ignoreTeam(IgnoreTeamRequest req)
	{
		customer(req.getCustomerId());
		if (!teams.containsKey(req.getTeamId()))
			return new BasicReply(false);
		ignoredBy(req.getCustomerId()).add(req.getTeamId());
		followedBy(req.getCustomerId()).remove(req.getTeamId());
		return new BasicReply(true);
	}

	private List<Group> groupsOf(String customerId)
	{
		List<Group> list = new ArrayList<>();
		for (Group g : groups.values())
			if (g.isMember(customerId))
				list.add(g);
		return list;
	}

	public GetStartupDataReply getStartupData(GetStartupDataRequest req)
	{
		String customerId = req.getCustomerId();
		customer(customerId);
		Map<String, Event> startupEvents = new LinkedHashMap<>();
		for (String teamId : followedBy(customerId))
		{
			Event e = nextEventForTeam(teamId);
			if (e != null)
				startupEvents.put(e.getId(), e);
		}
		List<Group> myGroups = groupsOf(customerId);
		Set<String> siteIds = new LinkedHashSet<>(venueSiteIds);
		for (Group g : myGroups)
		{
			Event e = events.get(g.getEventId());
			if (e != null && !isOver(e, now()))
				startupEvents.put(e.getId(), e);
			if (g.getVenueSiteId() != null && sites.containsKey(g.getVenueSiteId()))
				siteIds.add(g.getVenueSiteId());
		}
		if (homeSites.containsKey(customerId))
			siteIds.add(homeSites.get(customerId));
		List<SiteOfSale> siteList = new ArrayList<>();
		for (String id : siteIds)
			siteList.add(sites.get(id));
		return new GetStartupDataReply(new ArrayList<>(orgs.values()), siteList, new ArrayList<>(teams.values()),
				byStart(startupEvents.values()), myGroups,
				new ArrayList<>(followedBy(customerId)), new ArrayList<>(ignoredBy(customerId)));
	}

	public GetNextEventForTeamReply getNextEventForTeam(GetNextEventForTeamRequest req)
	{
		if (!teams.containsKey(req.getTeamId()))
			throw refuse(404, "unknown team " + req.getTeamId());
		Event e = nextEventForTeam(req.getTeamId());
		if (e == null)
			return new GetNextEventForTeamReply(req.getTeamId(), null, null, null, null);
		return new GetNextEventForTeamReply(req.getTeamId(), e, orgs.get(e.getOrgId()), sites.get(e.getSiteId()), opponent(e, req.getTeamId()));
	}

	public GetScheduleForTeamReply getScheduleForTeam(GetScheduleForTeamRequest req)
	{
		String teamId = req.getTeamId();
		if (!teams.containsKey(teamId))
			throw refuse(404, "unknown team " + teamId);
		List<Event> schedule = new ArrayList<>();
		Set<Organization> scheduleOrgs = new LinkedHashSet<>();
		Set<SiteOfSale> scheduleSites = new LinkedHashSet<>();
		Set<Team> opponents = new LinkedHashSet<>();
		for (Event e : byStart(events.values()))
			if (e.getTeamIds().contains(teamId))
			{
				schedule.add(e);
				scheduleOrgs.add(orgs.get(e.getOrgId()));
				scheduleSites.add(sites.get(e.getSiteId()));
				Team t = opponent(e, teamId);
				if (t != null)
					opponents.add(t);
			}
		List<Group> scheduleGroups = new ArrayList<>();
		if (NullSafeUtils.isNotEmpty(req.getCustomerId()))
			for (Group g : groupsOf(req.getCustomerId()))
				if (teamId.equals(g.getPrimaryTeamId()))
					scheduleGroups.add(g);
		return new GetScheduleForTeamReply(schedule, new ArrayList<>(scheduleOrgs), new ArrayList<>(scheduleSites),
				new ArrayList<>(opponents), scheduleGroups);
	}

	public GetNextEventForSiteReply getNextEventForSite(GetNextEventForSiteRequest req)
	{
		SiteOfSale s = known(sites, req.getSiteId(), "site");
		Event e = nextEventForSite(s.getId());
		if (e == null)
			return new GetNextEventForSiteReply(orgs.get(s.getOrgId()), s, null, new ArrayList());
		List<Team> both = new ArrayList<>();
		for (Object id : e.getTeamIds())
			both.add(teams.get(id));
		return new GetNextEventForSiteReply(orgs.get(e.getOrgId()), s, e, both);
	}

	public GetEventsReply getEventsForSite(GetEventsForSiteRequest req)
	{
		Date from = req.getStartTime() != null ? req.getStartTime() : new Date(0);
		Date thru = req.getEndTime() != null ? req.getEndTime() : new Date(Long.MAX_VALUE);
		// Events that have begun (their activity window) by thru and not ended before from, newest first.
		List<Event> list = new ArrayList<>();
		for (Event e : byStart(events.values()))
			if (NullSafeUtils.isEqual(req.getSiteId(), e.getSiteId()) && !e.getActivityStart().after(thru) && !e.getEventEnd().before(from))
				list.add(0, e);
		return new GetEventsReply(list);
	}

	public GetEventWeatherReply getEventWeather(GetEventWeatherRequest req)
	{
		event(req.getEventId());
		return new GetEventWeatherReply(weather.get(req.getEventId()));
	}

	public GetEventTicketInfoReply getEventTicketInfo(GetEventTicketInfoRequest req)
	{
		event(req.getEventId());
		return new GetEventTicketInfoReply(ticketInfo.get(req.getEventId()));
	}

	public GetSponsorsForEventReply getSponsorsForEvent(GetSponsorsForEventRequest req)
	{
		Event e = event(req.getEventId());
		List<Sponsorship> list = new ArrayList<>();
		for (Sponsorship s : sponsors)
			if (e.getId().equals(s.getEventId()) || (s.getEventId() == null
					&& (s.getTeamId() == null || e.getTeamIds().contains(s.getTeamId()))
					&& (s.getSiteId() == null || s.getSiteId().equals(e.getSiteId()))))
				list.add(s);
		return new GetSponsorsForEventReply(list);
	}

	public GetImageReply getImage(GetImageRequest req)
	{
		ImageType type = req.getImageType();
		String owner = req.getOwnerId();
		if (type == null || owner == null)
			throw refuse(400, "no image type or owner");
		int colour;
		switch (type)
		{
			case TEAM_LOGO:
			case TEAM_BANNER:
				Team t = teams.get(owner);
				if (t == null)
					throw refuse(404, "unknown team " + owner);
				colour = t.getPrimaryColor();
				break;
			case LEAGUE_LOGO:
			case LEAGUE_BACKGROUND:
				if (!leagues.containsKey(owner))
					throw refuse(404, "unknown league " + owner);
				colour = owner.hashCode();
				break;
			case ORG_LOGO:
			case ORG_BACKGROUND:
				if (org(owner) == null)
					throw refuse(404, "unknown organization " + owner);
				colour = owner.hashCode();
				break;
			case OFL_MAP:
				if (!(locations.get(owner) instanceof OrderFulfillmentLocation))
					throw refuse(404, "unknown pickup location " + owner);
				colour = owner.hashCode();
				break;
			case SPONSOR_PIN:
				if (sponsors.stream().noneMatch(s -> owner.equals(s.getId())))
					throw refuse(404, "unknown sponsorship " + owner);
				colour = owner.hashCode();
				break;
			case PRODUCT_ICON:
				if (!products.containsKey(owner))
					throw refuse(404, "unknown product " + owner);
				colour = owner.hashCode();
				break;
			case PRODUCT_CATEGORY:
				colour = owner.hashCode();
				break;
			default:
				if (!sites.containsKey(owner))
					throw refuse(404, "unknown site " + owner);
				colour = owner.hashCode();
		}
		byte[] data = images.computeIfAbsent(type + "/" + owner, k -> BackendData.png(type, colour));
		return new GetImageReply(type, owner, data);
	}

	// ---------------------------------------------------------------- groups

	private GroupMember newMember(GroupMember in, String invitedBy)
	{
		GroupMember m = in.duplicate();
		if (m.getCustomerId() == null && m.getPhoneNumber() != null)
			m.setCustomerId(customerIdForPhone(m.getPhoneNumber()));
		Customer c = m.getCustomerId() == null ? null : customers.get(m.getCustomerId());
		if (c != null && m.getFirstName() == null)
		{
			m.setFirstName(c.getFirstName());
			m.setLastName(c.getLastName());
		}
		if (m.getInvitedTime() == null)
		{
			m.setInvitedTime(now());
			m.setInvitedByCustomerId(invitedBy);
		}
		m.setNotifications(true);
		return m;
	}

	/**
	 * The member of the list that is the same person: same customer id, or same phone number.
	 * (GroupMember.equals also takes two members without customer ids for the same person.)
	 */
	private static GroupMember find(List members, GroupMember m)
	{
		String phone = PhoneUtils.clean(m.getPhoneNumber());
		for (Object o : members == null ? Collections.emptyList() : members)
		{
			GroupMember x = (GroupMember) o;
			if ((m.getCustomerId() != null && m.getCustomerId().equals(x.getCustomerId()))
					|| (!phone.isEmpty() && phone.equals(PhoneUtils.clean(x.getPhoneNumber()))))
				return x;
		}
		return null;
	}

	public Group startGroup(StartGroupRequest req)
	{
		Group in = req.getGroup();
		String leaderId = req.getModifierCustomerId();
		Customer leader = customer(leaderId);
		if (in == null)
			throw refuse(400, "no group");
		Event e = event(in.getEventId());
		if (in.getPrimaryTeamId() == null || !e.getTeamIds().contains(in.getPrimaryTeamId()))
			throw refuse(400, "the group's team does not play in event " + e.getId());
		Group g = new Group();
		g.setId(newId("GRP"));
		g.setEventId(e.getId());
		g.setEventTime(e.getEventStart());
		g.setPrimaryTeamId(in.getPrimaryTeamId());
		g.setVenueType(in.getVenueType());
		g.setVenueSiteId(in.getVenueSiteId());
		g.setMeetingLocation(in.getMeetingLocation());
		g.setMeetingTime(in.getMeetingTime());
		g.setCreatedTime(now());
		g.setUpdatedTime(now());
		GroupMember lead = in.getLeader() != null ? in.getLeader().duplicate() : new GroupMember();
		lead.setCustomerId(leaderId);
		lead.setFirstName(leader.getFirstName());
		lead.setLastName(leader.getLastName());
		lead.setRsvpTime(now());
		lead.setGoing(true);
		lead.setNotifications(true);
		lead.setLastViewedTime(now());
		g.setLeader(lead);
		List list = new ArrayList();
		for (Object o : in.getMembers() == null ? Collections.emptyList() : in.getMembers())
		{
			GroupMember m = newMember((GroupMember) o, leaderId);
			if (!leaderId.equals(m.getCustomerId()) && find(list, m) == null)
				list.add(m);
		}
		g.setMembers(list);
		groups.put(g.getId(), g);
		log("group " + g.getId() + " started by " + leaderId + " for event " + e.getId() + " with " + list.size() + " invitation(s)");
		return g;
	}

	private void requireMember(Group g, String customerId)
	{
		customer(customerId);
		if (!g.isMember(customerId))
			throw refuse(403, customerId + " is not in group " + g.getId());
	}

	public PutGroupReply putGroup(PutGroupRequest req)
	{
		Group in = req.getGroup();
		if (in == null)
			throw refuse(400, "no group");
		if (NullSafeUtils.isEmpty(in.getId()) || !groups.containsKey(in.getId()))
			return new PutGroupReply(startGroup(new StartGroupRequest(in, req.getModifierCustomerId())).getId());
		Group g = groups.get(in.getId());
		String modifier = req.getModifierCustomerId();
		requireMember(g, modifier);
		g.setVenueType(in.getVenueType());
		g.setVenueSiteId(in.getVenueSiteId());
		g.setMeetingLocation(in.getMeetingLocation());
		g.setMeetingTime(in.getMeetingTime());
		g.setLocked(in.isLocked());
		if (g.isLeader(modifier))
		{
			// The leader may add people (by phone) and evict them; others change the plan only.
			List list = new ArrayList();
			for (Object o : in.getMembers() == null ? Collections.emptyList() : in.getMembers())
			{
				GroupMember m = (GroupMember) o;
				GroupMember kept = find(g.getMembers(), m);
				if (kept == null)
					kept = newMember(m, modifier);
				if (m.getEvictedTime() != null && kept.getEvictedTime() == null)
				{
					kept.setEvictedTime(now());
					kept.setEvictedByCustomerId(modifier);
				}
				if (!g.isLeader(kept.getCustomerId()) && find(list, kept) == null)
					list.add(kept);
			}
			g.setMembers(list);
		}
		g.setUpdatedTime(now());
		return new PutGroupReply(g.getId());
	}

	public Group modifyGroupMeeting(ModifyGroupMeetingRequest req)
	{
		Group g = group(req.getGroupId());
		requireMember(g, req.getModifierCustomerId());
		GridPoint where = req.getMeetingLocation();
		if (req.getVenueSiteId() != null)
		{
			SiteOfSale s = known(sites, req.getVenueSiteId(), "site");
			if (where == null || where.isZero())
				where = s.getLocation();
		}
		g.setVenueType(req.getVenueType());
		g.setVenueSiteId(req.getVenueSiteId());
		g.setMeetingLocation(where);
		g.setMeetingTime(req.getMeetingTime());
		g.setUpdatedTime(now());
		return g;
	}

	public Group modifyGroupMembers(ModifyGroupMembersRequest req)
	{
		Group g = group(req.getGroupId());
		String modifier = req.getModifierCustomerId();
		requireMember(g, modifier);
		if (g.getMembers() == null)
			g.setMembers(new ArrayList());
		for (Object o : req.getMembersToRemove() == null ? Collections.emptyList() : req.getMembersToRemove())
		{
			GroupMember m = find(g.getMembers(), (GroupMember) o);
			if (m != null)
			{
				if (m.getEvictedTime() == null && m.getLeftGroupTime() == null)
				{
					m.setEvictedTime(now());
					m.setEvictedByCustomerId(modifier);
				}
			}
		}
		for (Object o : req.getMembersToAdd() == null ? Collections.emptyList() : req.getMembersToAdd())
		{
			GroupMember m = newMember((GroupMember) o, modifier);
			if (g.isLeader(m.getCustomerId()))
				continue;
			g.getMembers().remove(find(g.getMembers(), m));
			g.getMembers().add(m);
		}
		g.setUpdatedTime(now());
		return g;
	}

	public BasicReply putGoingWithGroup(PutGoingWithGroupRequest req)
	{
		Group g = group(req.getGroupId());
		GroupMember m = g.getMember(customer(req.getCustomerId()).getId());
		if (m == null || !m.isMember())
			return new BasicReply(false);
		m.setGoing(req.isGoing());
		m.setRsvpTime(now());
		if (req.isGoing())
			notGoingReasons.remove(g.getId() + "/" + req.getCustomerId());
		else
			notGoingReasons.put(g.getId() + "/" + req.getCustomerId(), req.getNotGoingReason());
		g.setUpdatedTime(now());
		return new BasicReply(true);
	}

	/** The reason a member gave for not going with the group (what the group's leader would read). */
	public String notGoingReason(String groupId, String customerId)
	{
		return notGoingReasons.get(groupId + "/" + customerId);
	}

	public BasicReply leaveGroup(LeaveGroupRequest req)
	{
		Group g = group(req.getGroupId());
		GroupMember m = g.getMember(customer(req.getCustomerId()).getId());
		if (m == null || !m.isMember())
			return new BasicReply(false);
		m.setLeftGroupTime(now());
		m.setGoing(false);
		g.setUpdatedTime(now());
		return new BasicReply(true);
	}

	public BasicReply enableNotificationsForGroup(EnableNotificationsForGroupRequest req)
	{
		Group g = group(req.getGroupId());
		GroupMember m = g.getMember(customer(req.getCustomerId()).getId());
		if (m == null || !m.isMember())
			return new BasicReply(false);
		m.setNotifications(req.isEnabled());
		return new BasicReply(true);
	}

	public BasicReply viewGroup(ViewGroupRequest req)
	{
		Group g = group(req.getGroupId());
		GroupMember m = g.getMember(customer(req.getCustomerId()).getId());
		if (m == null)
			return new BasicReply(false);
		m.setLastViewedTime(now());
		return new BasicReply(true);
	}

	public GetEventDataForGroupReply getEventDataForGroup(GetEventDataForGroupRequest req)
	{
		Group g = group(req.getGroupId());
		customer(req.getCustomerId());
		if (g.getMember(req.getCustomerId()) == null)
			throw refuse(403, req.getCustomerId() + " was not invited to group " + g.getId());
		Event e = events.get(g.getEventId());
		Team team = teams.get(g.getPrimaryTeamId());
		return new GetEventDataForGroupReply(team, e, e == null ? null : orgs.get(e.getOrgId()),
				e == null ? null : sites.get(e.getSiteId()), team == null ? null : sites.get(team.getHomeSiteId()),
				g.getVenueSiteId() == null ? null : sites.get(g.getVenueSiteId()), g, e == null ? null : opponent(e, g.getPrimaryTeamId()));
	}

	public CustomerNotificationCounts getNotificationCounts(String customerId)
	{
		customer(customerId);
		Map counts = new HashMap();
		for (Group g : groupsOf(customerId))
		{
			GroupMember me = g.getMember(customerId);
			Date since = me.getLastViewedTime() != null ? me.getLastViewedTime() : me.getInvitedTime();
			long n = me.getRsvpTime() == null ? 1 : 0;
			Conversation c = conversations.get(topicKey(Conversation.ConversationTopic.GROUP_ID, g.getId()));
			if (c != null)
				for (ConversationMessage msg : messages.get(c.getId()))
					if (!customerId.equals(msg.getSenderParticipantId()) && (since == null || msg.getSentTime().after(since)))
						n++;
			Event e = events.get(g.getEventId());
			counts.put(g.getId(), new ExpirableNotificationCount(n, e == null ? null : e.getEventEnd()));
		}
		return new CustomerNotificationCounts(customerId, counts);
	}

	// ---------------------------------------------------------------- conversations

	private static String topicKey(Conversation.ConversationTopic topic, String topicId)
	{
		return topic + "/" + topicId;
	}

	private Conversation conversation(String id)
	{
		for (Conversation c : conversations.values())
			if (c.getId().equals(id))
				return c;
		throw refuse(404, "unknown conversation " + id);
	}

	private static ConversationParticipant participant(String customerId, String name)
	{
		ConversationParticipant p = new ConversationParticipant();
		p.setId(customerId);
		p.setParticipantId(customerId);
		p.setDisplayName(name);
		p.setType(ConversationParticipant.ParticipantType.CUSTOMER);
		return p;
	}

	/** The participants follow the topic: the group's people, or the order's customer and its organization's staff. */
	private void refreshParticipants(Conversation c)
	{
		List<ConversationParticipant> list = new ArrayList<>();
		if (c.getTopic() == Conversation.ConversationTopic.GROUP_ID)
		{
			for (Object o : groups.get(c.getTopicId()).getLeaderAndMembers())
			{
				GroupMember m = (GroupMember) o;
				if (m.getCustomerId() != null && m.isMember())
					list.add(participant(m.getCustomerId(), m.getFullName()));
			}
		}
		else
		{
			Order o = orders.get(c.getTopicId());
			Customer cust = customers.get(o.getCustomerId());
			if (cust != null)
				list.add(participant(cust.getId(), cust.getFullName()));
			// The staff write from the stand's side.
			for (Staff st : staff)
				if (st.getOrganizationId().equals(o.getOrganizationId()))
				{
					ConversationParticipant p = participant(st.getId(), st.getFullName());
					p.setType(ConversationParticipant.ParticipantType.OFD);
					list.add(p);
				}
		}
		c.setParticipants(list);
	}

	public GetConversationReply getConversationForTopic(GetConversationForTopicRequest req)
	{
		if (req.getTopic() == null)
			throw refuse(400, "no topic");
		if (req.getTopic() == Conversation.ConversationTopic.GROUP_ID)
			group(req.getTopicId());
		else
			order(req.getTopicId());
		String key = topicKey(req.getTopic(), req.getTopicId());
		Conversation c = conversations.get(key);
		if (c == null)
		{
			c = new Conversation();
			c.setId(newId("CONV"));
			c.setTopic(req.getTopic());
			c.setTopicId(req.getTopicId());
			c.setInitiatedTime(now());
			conversations.put(key, c);
			messages.put(c.getId(), new ArrayList<>());
		}
		refreshParticipants(c);
		return new GetConversationReply(c, new ArrayList(messages.get(c.getId())));
	}

	public GetConversationReply getConversationMessagesSinceDate(GetConversationMessagesSinceDateRequest req)
	{
		Conversation c;
		if (NullSafeUtils.isNotEmpty(req.getConversationId()))
			c = conversation(req.getConversationId());
		else
			c = getConversationForTopic(new GetConversationForTopicRequest(req.getTopic(), req.getTopicId())).getConversation();
		List<ConversationMessage> list = new ArrayList<>();
		for (ConversationMessage m : messages.get(c.getId()))
			if (req.getFromTime() == null || m.getSentTime().after(req.getFromTime()))
				list.add(m);
		if (req.isGetConversation())
			refreshParticipants(c);
		return new GetConversationReply(req.isGetConversation() ? c : null, list);
	}

	public PutConversationMessageReply putConversationMessage(ConversationMessage in)
	{
		if (in == null || NullSafeUtils.isEmpty(in.getMessage()))
			throw refuse(400, "no message");
		Conversation c = conversation(in.getConversationId());
		refreshParticipants(c);
		String sender = in.getSenderParticipantId();
		if (c.getParticipant(sender) == null)
			throw refuse(403, sender + " is not in conversation " + c.getId());
		if (blacklists.getOrDefault(c.getId(), Collections.emptySet()).contains(sender))
			throw refuse(403, sender + " is blacklisted in conversation " + c.getId());
		ConversationMessage m = new ConversationMessage();
		m.setId(newId("MSG"));
		m.setConversationId(c.getId());
		m.setMessage(in.getMessage());
		m.setSenderParticipantId(sender);
		m.setSentTime(now());
		m.setReceivedByParticipantIds(new HashSet<>(Collections.singleton(sender)));
		m.setViewedByParticipantIds(new HashSet<>(Collections.singleton(sender)));
		messages.get(c.getId()).add(m);
		return new PutConversationMessageReply(m.getId(), m.getSentTime());
	}

	public GetBlacklistedCustomersReply getBlacklistedCustomersForConversation(GetBlacklistedCustomersRequest req)
	{
		Conversation c = conversation(req.getConversationId());
		return new GetBlacklistedCustomersReply(new HashSet<>(blacklists.getOrDefault(c.getId(), Collections.emptySet())));
	}

	public BasicReply blacklistCustomerForConversation(BlacklistCustomerRequest req)
	{
		Conversation c = conversation(req.getConversationId());
		customer(req.getCustomerId());
		Set<String> set = blacklists.computeIfAbsent(c.getId(), k -> new HashSet<>());
		if (req.isBlacklisted())
			set.add(req.getCustomerId());
		else
			set.remove(req.getCustomerId());
		return new BasicReply(true);
	}

	// ---------------------------------------------------------------- locations, menus, products

	/** Sections, rows, seats and pickup locations of a site. */
	public GetLocationsForSiteReply getLocationsForSite(GetLocationsForSiteRequest req)
	{
		if (!venueSiteIds.contains(req.getSiteId()))
			throw refuse(404, "unknown site " + req.getSiteId());
		List<Location> list = new ArrayList<>();
		for (Location l : locations.values())
			if (req.getSiteId().equals(l.getSiteId()))
				list.add(l);
		return new GetLocationsForSiteReply(list);
	}

	/** The menu for a location: the nearest menu up its parents, else the site's own menu. */
	private Menu menuFor(String siteId, String locationId)
	{
		for (String id = locationId; id != null; id = locations.containsKey(id) ? locations.get(id).getParentId() : null)
			for (Menu m : menus)
				if (m.siteId.equals(siteId) && m.locationIds.contains(id))
					return m;
		for (Menu m : menus)
			if (m.siteId.equals(siteId) && m.locationIds.isEmpty())
				return m;
		return null;
	}

	public GetAvailableMenuForLocationReply getAvailableMenuForLocation(GetAvailableMenuForLocationRequest req)
	{
		SiteOfSale s = known(sites, req.getSiteId(), "site");
		List<AvailableProduct> list = new ArrayList<>();
		Menu m = menuFor(s.getId(), req.getLocationId());
		for (String id : m == null ? Collections.<String>emptyList() : m.productIds)
		{
			List<AvailableProductSize> sizes = new ArrayList<>();
			for (Object o : products.get(id).getSizes())
				sizes.add(new AvailableProductSize(((ProductSize) o).getName(), -1));
			list.add(new AvailableProduct(id, -1, sizes));
		}
		return new GetAvailableMenuForLocationReply(list, s.getProductsChanged());
	}

	public GetProductsForSiteOfSaleReply getProductsForSiteOfSale(GetProductsForSiteOfSaleRequest req)
	{
		if (!sites.containsKey(req.getSiteId()))
			throw refuse(404, "unknown site " + req.getSiteId());
		Set<String> ids = new LinkedHashSet<>();
		for (Menu m : menus)
			if (m.siteId.equals(req.getSiteId()))
				ids.addAll(m.productIds);
		List<Product> list = new ArrayList<>();
		for (String id : ids)
			list.add(products.get(id));
		return new GetProductsForSiteOfSaleReply(list);
	}

	public GetRestrictionsForOrganizationReply getRestrictionsForOrganization(GetRestrictionsForOrganizationRequest req)
	{
		Organization o = org(req.getOrgId());
		List<Restriction> list = new ArrayList<>();
		for (Restriction r : restrictions)
			if (o != null && o.getId().equals(r.getOrganizationId()))
				list.add(r);
		return new GetRestrictionsForOrganizationReply(list);
	}

	private String ticketKey(String customerId, String siteId)
	{
		Event e = nextEventForSite(siteId);
		return customerId + "/" + (e == null ? siteId : e.getId());
	}

	public GetTicketForCurrentEventReply getTicketForCurrentEvent(GetTicketForCurrentEventRequest req)
	{
		customer(req.getCustomerId());
		return new GetTicketForCurrentEventReply(ticketLocations.get(ticketKey(req.getCustomerId(), req.getSiteId())));
	}

	public BasicReply putTicketForCurrentEvent(PutTicketForCurrentEventRequest req)
	{
		customer(req.getCustomerId());
		Location l = locations.get(req.getLocationId());
		if (l == null || !NullSafeUtils.isEqual(l.getSiteId(), req.getSiteId()))
			return new BasicReply(false);
		ticketLocations.put(ticketKey(req.getCustomerId(), req.getSiteId()), l.getId());
		// The customer's open in-seat orders here go to the new seat.
		for (Order o : orders.values())
			if (o.getCustomerId().equals(req.getCustomerId()) && l.getSiteId().equals(o.getSiteId()) && o.isPaid()
					&& o.getCompletedTime() == null && o.getOrderType() == Order.OrderType.IN_SEAT_DELIVERY)
				o.setCustomerLocationId(l.getId());
		return new BasicReply(true);
	}

	// ---------------------------------------------------------------- orders

	private PlaceOrderReply orderRefused(String why)
	{
		return new PlaceOrderReply(null, 0, null, null, why);
	}

	public PlaceOrderReply placeOrder(PlaceOrderRequest req)
	{
		Order in = req.getOrder();
		if (in == null)
			throw refuse(400, "no order");
		Customer c = customer(in.getCustomerId());
		SiteOfSale s = sites.get(in.getSiteId());
		Menu menu = s == null ? null : menuFor(s.getId(), in.getOrderType() == Order.OrderType.ON_SITE_PICKUP
				? in.getRecommendedOrderFulfillmentLocationId() : in.getCustomerLocationId());
		if (menu == null)
			return orderRefused("This place does not take orders.");
		Event e = eventOnSaleAt(s.getId());
		if (e == null)
			return orderRefused("Ordering is closed: there is no game on here right now.");
		if (in.getOrderType() == null)
			return orderRefused("Choose delivery to your seat or pickup.");
		// Prices come from the catalog, never from the order as sent.
		List<Product> priced = new ArrayList<>();
		Map<String, Integer> categories = new HashMap<>();
		for (Object o : in.getProducts() == null ? Collections.emptyList() : in.getProducts())
		{
			Product p = (Product) o;
			Product known = products.get(p.getId());
			if (known == null || !menu.productIds.contains(p.getId()))
				return orderRefused((known == null ? p.getName() : known.getName()) + " is not on the menu here.");
			Product line = known.duplicate();
			line.setQuantity(line.getSizes().isEmpty() ? Math.max(0, p.getQuantity()) : 0);
			List sizes = new ArrayList();
			for (Object so : line.getSizes())
			{
				ProductSize size = (ProductSize) so;
				size.setQuantity(0);
				for (Object wo : p.getSizes())
					if (size.getName().equals(((ProductSize) wo).getName()))
						size.setQuantity(Math.max(0, ((ProductSize) wo).getQuantity()));
				sizes.add(size);
			}
			line.setSizes(sizes);
			if (line.getTotalQuantity() > 0)
			{
				priced.add(line);
				categories.merge(line.getCategory(), line.getTotalQuantity(), Integer::sum);
			}
		}
		if (priced.isEmpty())
			return orderRefused("Your order is empty.");
		for (Restriction r : restrictions)
			if (r.getOrganizationId().equals(s.getOrgId()) && !r.isPurchaseAllowed()
					&& categories.getOrDefault(r.getCategory(), 0) >= r.getQuantityThreshold())
				return orderRefused(r.getRestrictionDescription());
		OrderFulfillmentLocation pickup = null;
		if (in.getOrderType() == Order.OrderType.ON_SITE_PICKUP)
		{
			Location l = locations.get(in.getRecommendedOrderFulfillmentLocationId());
			if (l instanceof OrderFulfillmentLocation && s.getId().equals(l.getSiteId()))
				pickup = (OrderFulfillmentLocation) l;
			else
				for (Location any : locations.values())
					if (pickup == null && any instanceof OrderFulfillmentLocation && s.getId().equals(any.getSiteId()))
						pickup = (OrderFulfillmentLocation) any;
			if (pickup == null)
				return orderRefused("There is no pickup stand here.");
		}
		else
		{
			Location seat = locations.get(in.getCustomerLocationId());
			if (seat == null || !s.getId().equals(seat.getSiteId()))
				return orderRefused("Choose your seat for delivery.");
		}
		Order o = new Order();
		o.setId(newId("ORD"));
		long number = orderNumbers.merge(s.getId(), 1L, Long::sum) + 1000;
		o.setOrderNumber(number);
		o.setCustomerId(c.getId());
		o.setSiteId(s.getId());
		o.setOrganizationId(s.getOrgId());
		o.setOrderType(in.getOrderType());
		o.setInitiator(Order.OrderInitiator.CUSTOMER);
		o.setInitiatorMethod(in.getInitiatorMethod() != null ? in.getInitiatorMethod() : Order.InitiatorMethod.APP);
		o.setInitiatedTime(now());
		o.setCustomerLocationId(in.getCustomerLocationId());
		o.setCustomerLocations(in.getCustomerLocations());
		o.setSpecialInstructions(in.getSpecialInstructions());
		o.setRecommendedOrderFulfillmentLocationId(in.getRecommendedOrderFulfillmentLocationId());
		o.setOrderFulfillmentLocationId(pickup == null ? null : pickup.getId());
		o.setProducts(priced);
		orders.put(o.getId(), o);
		log("order " + o.getId() + " #" + number + " at " + s.getId() + " by " + c.getId() + ": " + CurrencyUtils.toDollars(o.total()));
		return new PlaceOrderReply(o.getId(), number, pickup, surveysBySite.get(s.getId()), null);
	}

	public BasicReply voidOrder(VoidOrderRequest req)
	{
		Order o = order(req.getOrderId());
		if (o.isPaid())
			throw refuse(409, "order " + o.getId() + " is paid");
		if (o.getVoidTime() == null)
			o.setVoidTime(now());
		return new BasicReply(true);
	}

	private List<Order> newestFirst(Collection<Order> c)
	{
		List<Order> list = new ArrayList<>(c);
		list.sort(Comparator.comparing(Order::getInitiatedTime).reversed());
		return list;
	}

	public GetOrdersReply getOrdersForCustomerAtSite(GetOrdersForCustomerAtSiteRequest req)
	{
		customer(req.getCustomerId());
		List<Order> list = new ArrayList<>();
		for (Order o : orders.values())
			if (o.getCustomerId().equals(req.getCustomerId()) && !o.isVoid()
					&& (NullSafeUtils.isEmpty(req.getSiteId()) || req.getSiteId().equals(o.getSiteId())))
				list.add(o);
		return new GetOrdersReply(newestFirst(list));
	}

	public GetOrdersReply getOrdersForEvent(GetOrdersForEventRequest req)
	{
		Event e = event(req.getEventId());
		List<Order> list = new ArrayList<>();
		for (Order o : orders.values())
			if (e.getSiteId().equals(o.getSiteId()) && !o.isVoid()
					&& !o.getInitiatedTime().before(e.getSalesStart()) && !o.getInitiatedTime().after(e.getActivityEnd()))
				list.add(o);
		list = newestFirst(list);
		int first = Math.min(Math.max(0, req.getFirst()), list.size());
		int count = req.getCount() <= 0 ? list.size() : req.getCount();
		return new GetOrdersReply(new ArrayList<>(list.subList(first, Math.min(list.size(), first + count))));
	}

	private List<Staff> deliveryStaff(Order o)
	{
		List<Staff> list = new ArrayList<>();
		if (o.getOrderType() == Order.OrderType.IN_SEAT_DELIVERY)
			for (Staff st : staff)
				if (st.getOrganizationId().equals(o.getOrganizationId()))
					list.add(st);
		return list;
	}

	private Staff staffById(String id)
	{
		for (Staff st : staff)
			if (st.getId().equals(id))
				return st;
		return null;
	}

	public GetExistingOrderActivityReply getExistingOrderActivity(GetExistingOrderActivityRequest req)
	{
		customer(req.getCustomerId());
		Date since = new Date(System.currentTimeMillis() - 12 * HOUR);
		for (Order o : newestFirst(orders.values()))
			if (o.getCustomerId().equals(req.getCustomerId()) && o.getSiteId().equals(req.getSiteId())
					&& !o.isVoid() && o.getInitiatedTime().after(since))
			{
				boolean surveyed = surveyResponses.stream().anyMatch(r -> o.getId().equals(r.getOrderId()));
				// A completed order with nothing left to rate is no longer activity.
				if (o.getCompletedTime() != null && (surveyed || !surveysBySite.containsKey(o.getSiteId())))
					continue;
				return new GetExistingOrderActivityReply(o,
						(OrderFulfillmentLocation) locations.get(o.getOrderFulfillmentLocationId()),
						surveyed ? null : surveysBySite.get(o.getSiteId()),
						o.isPaid() ? receiptHtml(o) : null,
						staffById(o.getDeliveryStaffId()),
						o.isPaid() ? deliveryStaff(o) : null);
			}
		return new GetExistingOrderActivityReply(null, null, null, null, null, null);
	}

	// ---------------------------------------------------------------- payments and receipts

	private static boolean luhn(String digits)
	{
		int sum = 0;
		for (int i = 0; i < digits.length(); i++)
		{
			int d = digits.charAt(digits.length() - 1 - i) - '0';
			if (i % 2 == 1)
				d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			sum += d;
		}
		return sum % 10 == 0;
	}

	private static boolean expired(int month, int year)
	{
		Calendar cal = Calendar.getInstance();
		int y = year < 100 ? 2000 + year : year;
		int thisYear = cal.get(Calendar.YEAR), thisMonth = cal.get(Calendar.MONTH) + 1;
		return y < thisYear || (y == thisYear && month < thisMonth);
	}

	private static boolean cvvFits(String cvv, CardType type)
	{
		return cvv != null && cvv.matches("[0-9]+") && cvv.length() == (type == CardType.AMERICAN_EXPRESS ? 4 : 3);
	}

	private CompletePaymentReply paymentRefused(PaymentFailureReason reason, String why)
	{
		log("payment refused: " + reason + " (" + why + ")");
		return new CompletePaymentReply(reason, why);
	}

	public CompletePaymentReply completePayment(CompletePaymentRequest req)
	{
		Payment in = req.getPayment();
		if (in == null)
			throw refuse(400, "no payment");
		Order o = order(in.getOrderId());
		customer(in.getCustomerId());
		if (!o.getCustomerId().equals(in.getCustomerId()))
			throw refuse(403, "order " + o.getId() + " is not " + in.getCustomerId() + "'s");
		if (o.isPaid())
			return paymentRefused(PaymentFailureReason.ALREADY_PAID, "This order is already paid.");
		if (o.isVoid())
			return paymentRefused(PaymentFailureReason.CANCELED, "This order was canceled.");
		StoredCard card;
		String cvv;
		if (req.getCreditCard() != null && req.getCreditCard().getCreditCard() != null)
		{
			ManualEntryCreditCard manual = req.getCreditCard();
			CreditCard cc = manual.getCreditCard();
			String number = NullSafeUtils.makeNotNull(cc.getNumber()).replaceAll("[ -]", "");
			if (!number.matches("[0-9]{12,19}") || !luhn(number))
				return paymentRefused(PaymentFailureReason.INVALID_CARD, "The card number is not valid.");
			if (cc.getExpireMonth() < 1 || cc.getExpireMonth() > 12)
				return paymentRefused(PaymentFailureReason.INVALID_CARD, "The expiry month is not valid.");
			card = new StoredCard();
			card.masked = new MaskedCreditCard(newId("CARD"), number);
			card.expireMonth = cc.getExpireMonth();
			card.expireYear = cc.getExpireYear();
			cvv = manual.getCVV();
		}
		else if (NullSafeUtils.isNotEmpty(req.getCreditCardId()))
		{
			card = cards.get(in.getCustomerId());
			if (card == null || !req.getCreditCardId().equals(card.masked.getId()))
				return paymentRefused(PaymentFailureReason.INVALID_CARD, "That card is not on file.");
			cvv = req.getCVV();
		}
		else
			return paymentRefused(PaymentFailureReason.INVALID_CARD, "No card was given.");
		if (expired(card.expireMonth, card.expireYear))
			return paymentRefused(PaymentFailureReason.EXPIRED_CARD, "The card has expired.");
		if (!cvvFits(cvv, card.masked.getCardType()))
			return paymentRefused(PaymentFailureReason.INVALID_CVC, "The security code is not valid.");
		long total = o.total();
		long amount = in.getAmount() > 0 ? in.getAmount() : total;
		if (amount < total)
			return paymentRefused(PaymentFailureReason.DECLINED, "The amount is less than the order total " + CurrencyUtils.toDollars(total) + ".");
		Payment p = new Payment();
		p.setId(newId("PAY"));
		p.setOrderId(o.getId());
		p.setCustomerId(o.getCustomerId());
		p.setOrgId(o.getOrganizationId());
		p.setSiteId(o.getSiteId());
		p.setAmount(amount);
		p.setTax(o.tax());
		p.setMethod(Payment.PaymentMethod.STRIPE);
		p.setChargeEnvironment(in.getChargeEnvironment());
		p.setCardType(card.masked.getCardType());
		p.setCreditCardId(card.masked.getId());
		p.setState(Payment.PaymentState.SUCCESS);
		p.setVerifiedDate(now());
		payments.put(o.getId(), p);
		cards.put(o.getCustomerId(), card);
		o.setPaid(true);
		o.setPaymentVerifiedTime(p.getVerifiedDate());
		log("order " + o.getId() + " paid " + CurrencyUtils.toDollars(amount) + " with card " + card.masked.getMaskedNumber());
		return new CompletePaymentReply(receiptHtml(o), deliveryStaff(o));
	}

	public MaskedCreditCard getCreditCardForCustomer(GetCreditCardForCustomerRequest req)
	{
		customer(req.getCustomerId());
		StoredCard card = cards.get(req.getCustomerId());
		return card == null ? null : card.masked;
	}

	private String receiptHtml(Order o)
	{
		SiteOfSale s = sites.get(o.getSiteId());
		Payment p = payments.get(o.getId());
		StringBuilder sb = new StringBuilder("<html><body><h2>").append(esc(s.getName())).append("</h2>")
				.append("<p>Order #").append(o.getOrderNumber()).append("<br>").append(esc(String.valueOf(o.getInitiatedTime())))
				.append("</p><table>");
		for (Object li : o.getReceiptLineItems(false))
		{
			ReceiptLineItem item = (ReceiptLineItem) li;
			if (item.getQuantity() > 0)
				sb.append("<tr><td>").append(item.getQuantity()).append(" x ").append(esc(item.getDisplay()))
						.append("</td><td>").append(esc(item.getUnitPriceDisplay())).append("</td></tr>");
		}
		sb.append("<tr><td>Subtotal</td><td>").append(CurrencyUtils.toDollars(o.subtotal())).append("</td></tr>")
				.append("<tr><td>Tax</td><td>").append(CurrencyUtils.toDollars(o.tax())).append("</td></tr>")
				.append("<tr><td>Total</td><td>").append(CurrencyUtils.toDollars(o.total())).append("</td></tr>");
		if (p != null)
		{
			if (p.getAmount() > o.total())
				sb.append("<tr><td>Gratuity</td><td>").append(CurrencyUtils.toDollars(p.getAmount() - o.total())).append("</td></tr>");
			sb.append("<tr><td>Paid</td><td>").append(CurrencyUtils.toDollars(p.getAmount())).append("</td></tr>");
		}
		sb.append("</table>");
		if (p != null)
			sb.append("<p>Card ").append(esc(cards.get(o.getCustomerId()).masked.getMaskedNumber())).append("</p>");
		return sb.append("</body></html>").toString();
	}

	private static String esc(String s)
	{
		return StringEscapeUtils.escapeHtml(NullSafeUtils.makeNotNull(s));
	}

	public GetReceiptReply getReceipt(GetReceiptRequest req)
	{
		return new GetReceiptReply(receiptHtml(order(req.getOrderId())));
	}

	public BasicReply emailReceipt(EmailReceiptRequest req)
	{
		Order o = order(req.getOrderId());
		String to = NullSafeUtils.trim(req.getEmailAddress());
		if (to == null || !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
			return new BasicReply(false);
		emailedReceipts.add(o.getId() + " -> " + to);
		log("receipt of order " + o.getId() + " e-mailed to " + to);
		return new BasicReply(true);
	}

	/** The receipts e-mailed, oldest first: "<order id> -> <address>". */
	public List<String> emailedReceipts()
	{
		return new ArrayList<>(emailedReceipts);
	}

	public BasicReply submitSurvey(SubmitSurveyRequest req)
	{
		SurveyResponse r = req.getSurveyResponse();
		if (r == null)
			throw refuse(400, "no survey response");
		Order o = order(r.getOrderId());
		if (r.getRating() < 0 || (r.getMaximumRating() > 0 && r.getRating() > r.getMaximumRating()))
			return new BasicReply(false);
		r.setId(newId("SR"));
		r.setSiteId(o.getSiteId());
		r.setSubmittedTime(now());
		surveyResponses.add(r);
		return new BasicReply(true);
	}

	/** The survey responses submitted, oldest first. */
	public List<SurveyResponse> surveyResponses()
	{
		return new ArrayList<>(surveyResponses);
	}

	// ---------------------------------------------------------------- fulfilment and presence

	public GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply getOrderFulfillmentDevicesForOrderFulfillmentLocation(
			GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequest req)
	{
		if (!(locations.get(req.getOrderFulfillmentLocationId()) instanceof OrderFulfillmentLocation))
			throw refuse(404, "unknown pickup location " + req.getOrderFulfillmentLocationId());
		return new GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply(
				new ArrayList<>(devicesByOfl.getOrDefault(req.getOrderFulfillmentLocationId(), Collections.emptyList())));
	}

	public BasicReply sendOrderToOrderFulfillmentDevice(SendOrderToOrderFulfillmentDeviceRequest req)
	{
		Order o = order(req.getOrderId());
		for (List<OrderFulfillmentDevice> list : devicesByOfl.values())
			for (OrderFulfillmentDevice d : list)
				if (d.getBeacon() != null && d.getBeacon().getBluetoothId() == req.getBluetoothId())
				{
					o.setOrderFulfillmentLocationId(d.getOrderFulfillmentLocationId());
					deviceOrders.computeIfAbsent(d.getId(), k -> new ArrayList<>()).add(o.getId());
					log("order " + o.getId() + " pushed to device " + d.getId() + " (rssi " + req.getRSSI() + ")");
					return new BasicReply(true);
				}
		throw refuse(404, "no device with bluetooth id " + req.getBluetoothId());
	}

	// What the stand's device does with an order (no job of this app calls these).

	public StartOrderPreparationReply startOrderPreparation(StartOrderPreparationRequest req)
	{
		Order o = order(req.getOrderId());
		if (o.getPreparationStartedTime() == null)
			o.setPreparationStartedTime(now());
		return new StartOrderPreparationReply(o.getPreparationStartedTime());
	}

	public CompleteOrderPreparationReply completeOrderPreparation(CompleteOrderPreparationRequest req)
	{
		Order o = order(req.getOrderId());
		if (o.getPreparationCompletedTime() == null)
			o.setPreparationCompletedTime(now());
		return new CompleteOrderPreparationReply(o.getPreparationCompletedTime());
	}

	public CompleteOrderReply completeOrder(CompleteOrderRequest req)
	{
		Order o = order(req.getOrderId());
		if (o.getCompletedTime() == null)
			o.setCompletedTime(now());
		log("order " + o.getId() + " completed");
		return new CompleteOrderReply(o.getCompletedTime(), null);
	}

	public BasicReply putDeliveryStaffDetection(PutDeliveryStaffDetectionRequest req)
	{
		Order o = order(req.getOrderId());
		if (staffById(req.getDeliveryStaffId()) == null)
			throw refuse(404, "unknown staff " + req.getDeliveryStaffId());
		o.setDeliveryStaffId(req.getDeliveryStaffId());
		o.setDeliveryStaffDetectedTime(new Date(System.currentTimeMillis() - Math.max(0, req.getOffset())));
		return new BasicReply(true);
	}

	private void presence(String what, Customer c, String where, Date when)
	{
		if (c == null || NullSafeUtils.isEmpty(c.getId()))
			throw refuse(400, "no customer");
		customer(c.getId());
		presence.add(c.getId() + " " + what + " " + where + " at " + (when != null ? when : now()));
	}

	/** What customers' presence reports said, oldest first: "<customer> entered|left <site or location> at <time>". */
	public List<String> presence()
	{
		return new ArrayList<>(presence);
	}

	/** The ids of the orders sent to a stand's device, oldest first. */
	public List<String> ordersOnDevice(String deviceId)
	{
		return new ArrayList<>(deviceOrders.getOrDefault(deviceId, Collections.emptyList()));
	}

	public BasicReply putCustomerEnterSiteEvent(CustomerEnterSiteEvent e)
	{
		presence("entered", e.getCustomer(), e.getSiteOfSale() == null ? null : e.getSiteOfSale().getId(), e.getEnterTime());
		return new BasicReply(true);
	}

	public BasicReply putCustomerEnterLocationEvent(CustomerEnterLocationEvent e)
	{
		presence("entered", e.getCustomer(), e.getLocation() == null ? null : e.getLocation().getId(), e.getEnterTime());
		return new BasicReply(true);
	}

	public BasicReply putCustomerExitLocationEvent(CustomerExitLocationEvent e)
	{
		presence("left", e.getCustomer(), e.getLocation() == null ? null : e.getLocation().getId(), e.getExitTime());
		return new BasicReply(true);
	}
}
