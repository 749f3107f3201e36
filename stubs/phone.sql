-- Sample phone data for the start (WallpaperStart); dates in milliseconds, relative to now.
INSERT INTO contacts VALUES ('+15550101', 'Alice Moreau'), ('+15550102', 'Bob Ito');
-- missed calls are type 3; '-1' is a private number
INSERT INTO calls(number, name, date, duration, new, type) VALUES
	('+15550101', 'Alice Moreau', strftime('%s', 'now') * 1000 - 600000, 0, 1, 3),
	('+15550101', 'Alice Moreau', strftime('%s', 'now') * 1000 - 5400000, 0, 1, 3),
	('-1', NULL, strftime('%s', 'now') * 1000 - 7200000, 0, 1, 3),
	('+15550177', NULL, strftime('%s', 'now') * 1000 - 90000000, 0, 1, 3),
	('+15550102', 'Bob Ito', strftime('%s', 'now') * 1000 - 3600000, 30, 0, 1);
INSERT INTO inbox(thread_id, address, date, read, body) VALUES
	(1, '+15550102', strftime('%s', 'now') * 1000 - 300000, 0, 'Lunch?'),
	(1, '+15550102', strftime('%s', 'now') * 1000 - 200000, 0, 'At noon'),
	(2, '+15550188', strftime('%s', 'now') * 1000 - 100000000, 0, 'Your parcel'),
	(3, '+15550101', strftime('%s', 'now') * 1000 - 9000000, 1, 'Read already');
INSERT INTO calendars VALUES (1, 'Personal', 1);
INSERT INTO events VALUES
	('Dentist', strftime('%s', 'now') * 1000 + 7200000, strftime('%s', 'now') * 1000 + 10800000, 0, 1, 11),
	('Review, weekly', strftime('%s', 'now') * 1000 + 90000000, strftime('%s', 'now') * 1000 + 93600000, 0, 2, 12),
	('Yesterday', strftime('%s', 'now') * 1000 - 86400000, strftime('%s', 'now') * 1000 - 82800000, 0, 3, 13);
